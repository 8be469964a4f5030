// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.core;

/** One analysis frame, without pixels. */
public final class ImageProxy {
    private final ImageInfo imageInfo;

    ImageProxy(int rotationDegrees) {
        imageInfo = new ImageInfo(rotationDegrees);
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void close() {
    }
}
