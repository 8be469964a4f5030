/*
 * Checks the FFT tasks on a single complex element, [0, 1), against products worked by hand. Each
 * task is checked in both the array form and the DoubleBuffer form that FftState offers. Two fixed
 * states drive the numbers: KERNEL_I has twiddle and kernel equal to i, and TWIDDLE_34 has twiddle
 * 0.6 + 0.8i, so products with 1 + 2i or a real 5 give small exact results. The mirror tasks are
 * checked on an eight-double array, which holds four complex slots.
 */
package app.fft;

import static org.junit.Assert.assertArrayEquals;

import buffer.DoubleBuffer;

import org.junit.Test;

/** Each task computes its step over [start, end) from an FftState. */
public class FftTasksTest {
    /**
     * Products of such small numbers are exact up to rounding, so 1e-12 is enough; the mirror test
     * uses 0 because it only copies and negates.
     */
    private static final double EPS = 1e-12;
    /** 1 + 2i, the comments' example value. */
    private static final double[] ONE_TWO_I = {1, 2};
    /**
     * Twiddle and kernel both equal i, so a product with 1 + 2i gives -2 + i.
     */
    private static final FftState KERNEL_I = new FftState(new double[]{0, 1}, new double[]{0, 1});
    /**
     * Twiddle 0.6 + 0.8i, whose conjugate times 5 is 3 - 4i.
     */
    private static final FftState TWIDDLE_34 = new FftState(new double[]{0.6, 0.8}, new double[2]);

    /**
     * Copies the first length values out of a buffer, because assertArrayEquals compares double
     * arrays.
     */
    private static double[] values(DoubleBuffer buffer, int length) {
        double[] values = new double[length];
        for (int i = 0; i < length; i++) {
            values[i] = buffer.get(i);
        }
        return values;
    }

    @Test
    public void inPlaceProductsWithAKernelOfI() {
        // A fresh copy is used each time, because the tasks write the result over their input.
        double[] data = ONE_TWO_I.clone();
        new FftMultiplyTask(KERNEL_I, 0, 1, data).run();
        // (1 + 2i) · i = i + 2i² = -2 + i, stored as real -2 and imaginary 1.
        assertArrayEquals(new double[]{-2, 1}, data, EPS);

        data = ONE_TWO_I.clone();
        new FftTwiddleTask(KERNEL_I, 0, 1, data).run();
        assertArrayEquals(new double[]{-2, 1}, data, EPS);

        DoubleBuffer buffer = new DoubleBuffer(ONE_TWO_I.clone());
        new FftInverseTask(KERNEL_I, 0, 1, buffer).run();
        assertArrayEquals(new double[]{-2, 1}, values(buffer, 2), EPS);

        buffer = new DoubleBuffer(ONE_TWO_I.clone());
        new LongFftInverseTask(KERNEL_I, 0, 1, buffer).run();
        assertArrayEquals(new double[]{-2, 1}, values(buffer, 2), EPS);
    }

    @Test
    public void rowTasksScaleRealInputAndMultiplyComplexInputByTheConjugatedTwiddle() {
        double[] out = new double[2];
        // With the offset before the output, the input is read as real at index 1: 5 · (0.6 -
        // 0.8i) = 3 - 4i.
        new FftRowTask(TWIDDLE_34, 0, 1, 1, out, new double[]{9, 5}).run();
        assertArrayEquals(new double[]{3, -4}, out, EPS);
        out = new double[3];
        // With the offset after the output, the input is complex and the result lands from index
        // 1: (1 + 2i) · (-i) = 2 - i, and index 0 stays 0.
        new FftRowTask(KERNEL_I, 0, 1, out, 1, ONE_TWO_I).run();
        assertArrayEquals(new double[]{0, 2, -1}, out, EPS);

        DoubleBuffer longOut = new DoubleBuffer(new double[2]);
        new LongFftRowTask(TWIDDLE_34, 0, 1, 1, longOut, new DoubleBuffer(new double[]{9, 5})).run();
        assertArrayEquals(new double[]{3, -4}, values(longOut, 2), EPS);
        longOut = new DoubleBuffer(new double[3]);
        new LongFftRowTask(KERNEL_I, 0, 1, longOut, 1, new DoubleBuffer(ONE_TWO_I)).run();
        assertArrayEquals(new double[]{0, 2, -1}, values(longOut, 3), EPS);
    }

    @Test
    public void copyTasksReadAtTheOffsetAndWriteWithout() {
        double[] out = new double[2];
        // Same numbers as the real row task: the input is read at offset 1 and the output is
        // written from index 0.
        new FftCopyTask(TWIDDLE_34, 0, 1, 1, out, new double[]{9, 5}).run();
        assertArrayEquals(new double[]{3, -4}, out, EPS);

        DoubleBuffer longOut = new DoubleBuffer(new double[2]);
        new LongFftCopyTask(TWIDDLE_34, 0, 1, 1, longOut, new DoubleBuffer(new double[]{9, 5})).run();
        assertArrayEquals(new double[]{3, -4}, values(longOut, 2), EPS);
    }

    @Test
    public void mirrorTasksWriteConjugatesAtSizeMinusIndex() {
        double[] data = {1, 2, 3, 4, 0, 0, 0, 0};
        // Slots 0 and 1 over size 8. Slot 1, (3, 4) at doubles 2 and 3, goes conjugated to doubles
        // 8 - 2 = 6 and 7. Slot 0 keeps its place with its imaginary part negated.
        new FftMirrorTask(0, 2, 0, 8, data).run();
        assertArrayEquals(new double[]{1, -2, 3, 4, 0, 0, 3, -4}, data, 0);

        DoubleBuffer buffer = new DoubleBuffer(new double[]{0, 0, 0, 0, 0, 0, 5, 6});
        // Slot 3 alone: (5, 6) at doubles 6 and 7 goes as (5, -6) to doubles 8 - 6 = 2 and 3.
        new LongFftMirrorTask(3, 4, 0, 8, buffer).run();
        assertArrayEquals(new double[]{0, 0, 5, -6, 0, 0, 5, 6}, values(buffer, 8), EPS);
    }
}
