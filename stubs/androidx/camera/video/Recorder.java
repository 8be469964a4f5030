// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.video;

public final class Recorder {
    private Recorder() {
    }

    public static final class Builder {
        public Recorder build() {
            return new Recorder();
        }
    }
}
