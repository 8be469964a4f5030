/*
 * Applies twiddle factors from the shared FftState twiddleBuffer over long index range [start,
 * end), working on DoubleBuffers in one of two layouts picked by kind. Kind 0 reads real samples
 * at offset+k from input and writes complex products to output at 2k and 2k+1. Kind 1 reads
 * interleaved complex values at 2k, multiplies them by the twiddle, and writes them to output
 * shifted by offset. The value in inverse chooses between the twiddle and its conjugate, and some
 * products go through MathUtil.multiplyAdd.
 */
package app.fft;

import math.MathUtil;
import buffer.DoubleBuffer;

public final class LongFftRowTask implements Runnable 
{
    /**
     * 0 or 1, set by whichever constructor ran; run treats any value other than 0 as kind 1.
     */
    public final int kind;
    public final FftState fft;
    public final long inverse;
    public final long start;
    public final long end;
    public final long offset;
    public final DoubleBuffer output;
    public final DoubleBuffer input;
    

    /**
     * Kind 0 constructor: offset shifts the read position in input, and output is indexed from 0.
     */
    public LongFftRowTask(FftState fft, long start, long end, long offset, DoubleBuffer output, DoubleBuffer input) 
    {
        kind = 0;
        this.fft = fft;
        inverse = -1;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.output = output;
        this.input = input;
    }

    /**
     * Kind 1 constructor: output comes before offset, and that parameter order alone selects it
     * over the kind 0 constructor; offset then shifts the write position in output.
     */
    public LongFftRowTask(FftState fft, long start, long end, DoubleBuffer output, long offset, DoubleBuffer input) 
    {
        kind = 1;
        this.fft = fft;
        inverse = -1;
        this.start = start;
        this.end = end;
        this.output = output;
        this.offset = offset;
        this.input = input;
    }

    @Override
    public final void run() 
    {
        switch (kind)
        {
        case 0: {
            long sign = inverse;
            long off = offset;
            long stop = end;
            FftState state = fft;
            DoubleBuffer in = input;
            DoubleBuffer out = output;
            
            long k = start;
            if (sign > 0) {
                // positive sign
                for(; k < stop; ++k){
                    // Offset 4 with k 1 reads input 5 and writes output 2 and 3; sample 2 with
                    // twiddle 0.6+0.8i gives 1.2 and 1.6.
                    long source = off + k;
                    double temp = in.get(source);
                    temp *= state.twiddleBuffer.get(2 * k);
                    out.set(2 * k, temp);

                    double temp2 = in.get(source);
                    temp2 *= state.twiddleBuffer.get(2 * k + 1);
                    out.set(2 * k + 1, temp2);
                }
            } else {
                // negative sign, the twiddles are conjugated
                for(; k < stop; ++k){
                    long source = off + k;

                    double temp = in.get(source);
                    temp *= state.twiddleBuffer.get(2 * k);
                    out.set(2 * k, temp);

                    // The negated sample makes only the imaginary product negative, so the same
                    // example gives 1.2 and -1.6.
                    double temp2 = -in.get(source);
                    temp2 *= state.twiddleBuffer.get(2 * k + 1);
                    out.set(2 * k + 1, temp2);
                }
            }
            break;
        }
        default: {
            long sign = inverse;
            long stop = end;
            long off = offset;
            DoubleBuffer in = input;
            FftState state = fft;
            long k = start;
            DoubleBuffer out = output;
            if (sign > 0) {
                // positive sign
                for(; k < stop; ++k){
                    // The real part is re*tRe - im*tIm: value 1+2i with twiddle 3+4i gives 3 - 8 =
                    // -5, written at off+2k.
                    double temp = in.get(2 * k) * state.twiddleBuffer.get(2 * k);
                    temp -= in.get(2 * k + 1) * state.twiddleBuffer.get(2 * k + 1);
                    // Input and twiddle share index 2k while output is shifted by off, so output
                    // needs at least off+2*end slots.
                    out.set(off + 2 * k, temp);

                    temp = in.get(2 * k) * state.twiddleBuffer.get(2 * k + 1);
                    temp = MathUtil.multiplyAdd(in, 2 * k + 1, state.twiddleBuffer.get(2 * k), temp);
                    out.set(off + 2 * k + 1, temp);
                }
            } else {
                // negative sign, the twiddles are conjugated
                for(; k < stop; ++k){
                    // With the conjugate twiddle, the real part starts from re*tRe and adds the
                    // imaginary input's contribution through multiplyAdd.
                    double temp = in.get(2 * k) * state.twiddleBuffer.get(2 * k);
                    temp = MathUtil.multiplyAdd(in, 2 * k + 1, state.twiddleBuffer.get(2 * k + 1), temp);
                    out.set(off + 2 * k, temp);

                    // The imaginary part starts from -tIm*re, which is the sign flip the conjugate
                    // brings.
                    temp = -state.twiddleBuffer.get(2 * k + 1) * in.get(2 * k);
                    temp = MathUtil.multiplyAdd(in, 2 * k + 1, state.twiddleBuffer.get(2 * k), temp);
                    out.set(off + 2 * k + 1, temp);
                }
            }
            break;
        }
        }
    }
}
