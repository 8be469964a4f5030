// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.core;

public final class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
