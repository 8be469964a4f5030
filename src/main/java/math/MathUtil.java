package math;

import buffer.DoubleBuffer;

public final class MathUtil {
    private MathUtil() {
    }

    /**
     * buf[i] * x + acc, the multiply-add of the FFT tasks' complex products.
     */
    public static double multiplyAdd(DoubleBuffer buf, long i, double x, double acc) {
        return buf.get(i) * x + acc;
    }
}
