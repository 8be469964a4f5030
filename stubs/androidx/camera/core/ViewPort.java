// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.core;

import android.util.Rational;

public final class ViewPort {
    private ViewPort() {
    }

    public static final class Builder {
        public Builder(Rational aspectRatio, int rotation) {
        }

        public ViewPort build() {
            return new ViewPort();
        }
    }
}
