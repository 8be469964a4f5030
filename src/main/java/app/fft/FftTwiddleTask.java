/*
 * Multiplies, in place, each interleaved complex value in data for index in [start, end) by the
 * complex kernel at the same position in the shared FftState. The value in inverse selects the
 * kernel's conjugate or the kernel itself. Only slots 2*start through 2*end-1 are touched.
 */
package app.fft;

public final class FftTwiddleTask implements Runnable 
{
    public final FftState fft;
    public final int inverse;
    public final int start;
    public final int end;
    public final double[] data;

    public FftTwiddleTask(FftState fft, int start, int stop, double[] data) 
    {
        this.fft = fft;
        inverse = -1;
        this.start = start;
        this.end = stop;
        this.data = data;
    }

    @Override
    public final void run() 
    {
        int sign = inverse;
        FftState state = fft;
        double[] values = data;
        int stop = end;
        int k = start;
        if (sign > 0) {
            //positive sign: multiply by the conjugated kernel
            for( ; k < stop; ++k){
                int index = k * 2;
                // Both parts of the value go into locals before any write, because the real slot
                // is overwritten first and the imaginary result still needs the old real part.
                double re = values[index];
                double temp = state.kernel[index + 1];
                double im = values[index + 1];
                // Conjugate product: value 1+2i with kernel 3+4i gives real 2*4 + 1*3 = 11 and
                // imaginary 2*3 - 1*4 = 2.
                double temp2 = state.kernel[index];
                // real part
                values[index] = im * temp + re * temp2;
                // imaginary part
                values[index + 1] = im * temp2 + -re * temp;
            }
        } else {
            //negative sign: multiply by the kernel
            for( ; k < stop; ++k){
                int index = k * 2;
                double re = values[index];
                double temp = state.kernel[index + 1];
                double im = values[index + 1];
                // Plain product: the same 1+2i and 3+4i give real 3 - 8 = -5 and imaginary 6 + 4 =
                // 10.
                double temp2 = state.kernel[index];
                // real part
                values[index] = re * temp2 - im * temp;
                // imaginary part
                values[index + 1] = im * temp2 + re * temp;
            }
        }
    }
}
