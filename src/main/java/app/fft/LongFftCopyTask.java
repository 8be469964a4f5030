/*
 * For each long index in [start, end), reads the real sample at offset+index from input,
 * multiplies it by the FftState twiddleBuffer pair at 2*index with the imaginary product negated,
 * and stores the pair at 2*index and 2*index+1 of output.
 */
package app.fft;

import buffer.DoubleBuffer;

/**
 * 输入乘以共轭相位因子。
 */
public final class LongFftCopyTask implements Runnable 
{
    public final FftState fft;
    public final long start;
    public final long end;
    public final long offset;
    public final DoubleBuffer output;
    public final DoubleBuffer input;
    

    
    public LongFftCopyTask(FftState fft, long start, long end, long offset, DoubleBuffer output, DoubleBuffer input) 
    {
        this.fft = fft;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() 
    {
        long index = start;
        while (index < end){
            long re = 2 * index;
            long im = re + 1;
            // Offset 5 with index 2 reads input 7 and writes output 4 and 5; sample 2 with twiddle
            // 0.6+0.8i gives 1.2 and -1.6.
            long source = offset + index;
            output.set(re, input.get(source) * fft.twiddleBuffer.get(re));

            output.set(im, -input.get(source) * fft.twiddleBuffer.get(im));
            ++index;
        }
    }
}
