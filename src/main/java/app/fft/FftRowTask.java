/*
 * Applies twiddle factors from the shared FftState over the index range [start, end) in one of two
 * layouts picked by kind. Kind 0 reads real samples from input at offset+k and writes complex
 * products to output at 2k and 2k+1. Kind 1 reads interleaved complex values from input at 2k,
 * multiplies them by the twiddle, and writes them to output shifted by offset. The value in
 * inverse decides whether the twiddle or its conjugate is used.
 */
package app.fft;

public final class FftRowTask implements Runnable 
{
    /**
     * 0 or 1, set by whichever constructor ran; run treats any value other than 0 as kind 1.
     */
    public final int kind;
    public final FftState fft;
    public final int inverse;
    public final int start;
    public final int end;
    public final int offset;
    public final double[] output;
    public final double[] input;


    /**
     * Kind 0 constructor: offset shifts the read position in input, and output is indexed from 0.
     */
    public FftRowTask(FftState fft, int start, int end, int offset, double[] output, double[] input) 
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
     * Kind 1 constructor: output comes before offset here, and that parameter order is all that
     * selects it over the kind 0 constructor; offset now shifts the write position in output.
     */
    public FftRowTask(FftState fft, int start, int end, double[] output, int offset, double[] input) 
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
            int sign = inverse;
            FftState state = fft;
            double[] in = input;
            double[] out = output;
            int off = offset;
            int stop = end;
            int k = start;
            if (sign > 0) {
                //positive sign
                for( ; k < stop; ++k) {
                    int ti = 2 * k;
                    int tIm = ti + 1;
                    // A real sample times a complex twiddle: sample 2 with twiddle 0.6+0.8i gives
                    // 1.2 and 1.6.
                    out[ti] = in[off + k] * state.twiddle[ti];
                    out[tIm] = in[off + k] * state.twiddle[tIm];
                }
            } else {
                //negative sign, the twiddles are conjugated
                for( ; k < stop; ++k) {
                    int ti = 2 * k;
                    int tIm = ti + 1;
                    out[ti] = in[off + k] * state.twiddle[ti];
                    // Negating only the imaginary product multiplies by the conjugate twiddle, so
                    // the same example gives 1.2 and -1.6.
                    out[tIm] = -in[off + k] * state.twiddle[tIm];
                }
            }
            break;
        }
        default: {
            int sign = inverse;
            double[] in = input;
            FftState state = fft;
            int off = offset;
            double[] out = output;
            int stop = end;
            int k = start;
            if (sign > 0) {
                //positive sign
                for( ; k < stop; k++) 
                {
                    int re = k * 2;
                    int im = re + 1;
                    double temp;
                    // Full complex product: real re*tRe - im*tIm, imaginary im*tRe + re*tIm; value
                    // 1+2i with twiddle 3+4i gives -5 and 10.
                    temp = in[re] * state.twiddle[re];
                    temp -= in[im] * state.twiddle[im];
                    // Input and twiddle share index 2k, but output is shifted by off, so output
                    // needs at least off+2*end slots.
                    out[off + re] = temp;

                    temp = in[im] * state.twiddle[re];
                    temp += in[re] * state.twiddle[im];
                    out[off + im] = temp;
                }
            } else {
                //negative sign, the twiddles are conjugated
                for( ; k < stop; k++) 
                {
                    int re = k * 2;
                    int im = re + 1;
                    double temp;
                    // Product with the conjugate twiddle: real re*tRe + im*tIm, imaginary im*tRe -
                    // re*tIm; 1+2i with 3+4i gives 11 and 2.
                    temp = in[re] * state.twiddle[re];
                    temp += in[im] * state.twiddle[im];
                    out[off + re] = temp; 

                    temp = in[im] * state.twiddle[re];
                    temp -= in[re] * state.twiddle[im];
                    out[off + im] = temp;
                }
            }
            break;
        }
        }
    }
}
