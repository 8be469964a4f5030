// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Takes a plain picture: one solid colour, written as a JPEG to the requested file, in the sensor's
 * landscape frame with an EXIF tag for how the phone was held (a back sensor mounted at 90 degrees).
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_OFF = 2;
    private int targetRotation;

    private ImageCapture() {
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(129, 199, 132));
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            ExifInterface exif = new ExifInterface(options.file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exif.rotate((450 - 90 * targetRotation) % 360);
            exif.saveAttributes();
            executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("cannot write " + options.file, e)));
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        OutputFileResults() {
        }
    }

    public static final class Builder {
        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
