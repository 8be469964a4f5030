// Stand-in for CameraX (not served by any registry here; a device): no camera, only what the app
// calls. See README.md.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor analyzerExecutor, Analyzer imageAnalyzer) {
        executor = analyzerExecutor;
        analyzer = imageAnalyzer;
    }

    /** Called on binding: the analyzer gets one frame with rotation 0 on its executor. */
    public void deliverFrame() {
        if (analyzer != null) {
            executor.execute(() -> analyzer.analyze(new ImageProxy(0)));
        }
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
