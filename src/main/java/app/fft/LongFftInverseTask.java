/*
 * Multiplies each interleaved complex value in a DoubleBuffer in place, for long index in [start,
 * end), by the complex entry at the same position in the FftState kernelBuffer. The real part is
 * computed directly, and the imaginary part goes through MathUtil.multiplyAdd.
 */
package app.fft;

import math.MathUtil;
import buffer.DoubleBuffer;

public final class LongFftInverseTask implements Runnable 
{
    public final FftState fft;
    public final long start;
    public final long end;
    public final DoubleBuffer data;

    
    public LongFftInverseTask(FftState fft, long start, long end, DoubleBuffer data) 
    {
        this.fft = fft;
        this.start = start;
        this.end = end;
        this.data = data;
    }

    @Override
    public final void run() 
    {
        long index = start;
        while (index < end){
            // complex multiplication by the kernel, in place
            long re = 2 * index;
            long im = re + 1;
            double temp = data.get(re) * fft.kernelBuffer.get(im);
            temp = MathUtil.multiplyAdd(fft.kernelBuffer, re, data.get(im), temp);
            double temp2 = data.get(re) * fft.kernelBuffer.get(re);
            // The real part is re*kRe - kIm*im: value 1+2i with kernel 3+4i gives 3 - 8 = -5.
            temp2 -= fft.kernelBuffer.get(im) * data.get(im);
            // The stores come after every read of the pair, so the new real value never enters the
            // imaginary result.
            data.set(re, temp2);
            data.set(im, temp);

            ++index;
        }
    }
}
