package app.fft;

import buffer.DoubleBuffer;

/**
 * Shared state of the FFT tasks: twiddle factors and kernel, interleaved (real at 2k, imaginary at
 * 2k+1), as arrays for the int tasks and as buffers over the same values for the long tasks.
 */
public final class FftState
{
    public final double[] twiddle;
    public final double[] kernel;
    public final DoubleBuffer twiddleBuffer;
    public final DoubleBuffer kernelBuffer;

    public FftState(double[] twiddle, double[] kernel)
    {
        this.twiddle = twiddle;
        this.kernel = kernel;
        twiddleBuffer = new DoubleBuffer(twiddle);
        kernelBuffer = new DoubleBuffer(kernel);
    }
}
