/*
 * Multiplies, in place, each complex value stored interleaved (real at 2*index, imaginary at
 * 2*index+1) in a DoubleBuffer, for long index in [start, end), by the matching complex entry of
 * the shared FftState kernelBuffer. The value in inverse chooses between the conjugated kernel and
 * the kernel itself. Indices are long to match the long-indexed get and set calls on DoubleBuffer,
 * and only slots 2*start through 2*end-1 are read or written in data.
 */
package app.fft;

import math.MathUtil;
import buffer.DoubleBuffer;

public final class FftInverseTask implements Runnable 
{
    public final FftState fft;
    /**
     * Sign that selects the branch in run; the constructor sets it to -1.
     */
    public final long inverse;
    public final long start;
    public final long end;
    public final DoubleBuffer data;

    public FftInverseTask(FftState fft, long start, long end, DoubleBuffer dst) 
    {
        this.fft = fft;
        inverse = -1;
        this.start = start;
        this.end = end;
        this.data = dst;
    }

    @Override
    public final void run() 
    {
        long sign = inverse;
        long stop = end;
        long first = start;
        FftState state = fft;
        DoubleBuffer values = data;
        if (sign > 0) {
            // positive sign: multiply by the conjugated kernel
            long index;
            for(index = first; index < stop; ++index){
                double temp = -values.get(2 * index) * state.kernelBuffer.get(2 * index + 1);
                temp = MathUtil.multiplyAdd(state.kernelBuffer, 2 * index, values.get(2 * index + 1), temp);

                double temp2 = values.get(2 * index) * state.kernelBuffer.get(2 * index);
                temp2 = MathUtil.multiplyAdd(state.kernelBuffer, 2 * index + 1, values.get(2 * index + 1), temp2);  

                // Both results stay in temp and temp2 until every read of the pair is done;
                // storing the real slot first would feed the new value into the imaginary
                // computation.
                values.set(2 * index, temp2);
                values.set(2 * index + 1, temp);
            }
        } else {
            // negative sign: multiply by the kernel
            long index;
            for(index = first; index < stop; ++index){
                double temp = values.get(2 * index) * state.kernelBuffer.get(2 * index + 1);
                temp = MathUtil.multiplyAdd(state.kernelBuffer, 2 * index, values.get(2 * index + 1), temp);

                double temp2 = values.get(2 * index) * state.kernelBuffer.get(2 * index);
                // The real part is re*kRe - kIm*im: value 1+2i with kernel 3+4i gives 3 - 8 = -5.
                temp2 -= state.kernelBuffer.get(2 * index + 1) * values.get(2 * index + 1);

                values.set(2 * index, temp2);
                values.set(2 * index + 1, temp);
            }
        }
    }
}
