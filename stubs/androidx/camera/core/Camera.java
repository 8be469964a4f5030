// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.core;

public final class Camera {
    private final CameraControl control = new CameraControl();
    private final CameraInfo info = new CameraInfo();

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraInfo getCameraInfo() {
        return info;
    }
}
