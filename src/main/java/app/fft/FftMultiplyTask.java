package app.fft;

/**
 * Multiplies in place over [start, end). For example, 1 + 2i times a kernel of i becomes -2 + i.
 */
public final class FftMultiplyTask implements Runnable 
{
    public final FftState fft;
    public final int start;
    public final int end;
    public final double[] data;

    
    public FftMultiplyTask(FftState fft, int start, int end, double[] data) 
    {
        this.fft = fft;
        this.start = start;
        this.end = end;
        this.data = data;
    }

    @Override
    public final void run() 
    {
        int index = start;
        while (index < end) 
        {
            // complex multiplication by the kernel, in place
            int re = 2 * index;
            int im = re + 1;
            // Both parts are cached before the writes, because data[re] is overwritten before
            // data[im] is computed.
            double real = data[re];
            double kernelIm = fft.kernel[im];
            double imag = data[im];
            double kernelRe = fft.kernel[re];
            data[re] = real * kernelRe - imag * kernelIm;
            data[im] = imag * kernelRe + real * kernelIm;
            ++index;
        }
    }
}
