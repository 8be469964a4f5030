/*
 * For each index in [start, end), takes the real sample input[offset+index], multiplies it by the
 * complex twiddle pair at 2*index in the shared FftState with the imaginary product negated, and
 * stores the result interleaved in output. Only output slots 2*start through 2*end-1 are written.
 */
package app.fft;

/**
 * 输入乘以共轭相位因子。
 */
public final class FftCopyTask implements Runnable
{
    public final FftState fft;
    public final int start;
    public final int end;
    public final int offset;
    public final double[] output;
    public final double[] input;

   
    public FftCopyTask(FftState fft, int start, int stop, int offset, double[] output, double[] input) 
    {
        this.fft = fft;
        this.start = start;
        this.end = stop;
        this.offset = offset;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() 
    {
        int index = start;
        while (index < end){
            int re = 2 * index;
            int im = re + 1;
            // Input is indexed as plain reals and output as pairs: offset 10 and index 3 read
            // input[13] and write output[6] and output[7].
            int source = offset + index;
            output[re] = input[source] * fft.twiddle[re];
            output[im] = -input[source] * fft.twiddle[im];
            ++index;
        }
    }
}
