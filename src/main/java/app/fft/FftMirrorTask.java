/*
 * For each index in [start, end), copies the complex pair at offset+2*index to the position
 * (size-2*index)%size past offset, negating the imaginary part. size counts array slots, two per
 * complex value.
 */
package app.fft;

/**
 * 按共轭对称填充镜像位置。
 */
public final class FftMirrorTask implements Runnable 
{
    public final int start;
    public final int end;
    public final int offset;
    public final int size;
    public final double[] data;
    
   
    public FftMirrorTask(int start, int stop, int offset, int size, double[] data) 
    {
        this.start = start;
        this.end = stop;
        this.offset = offset;
        this.size = size;
        this.data = data;
    }

    @Override
    public final void run() 
    {
        int index = start;
        while (index < end){
            int realIndex = 2 * index;

            // With size 8, index 1 maps slot 2 to slot 6; index 0 gives (8-0)%8 = 0, so the pair
            // lands on itself and only its imaginary part is negated.
            int mirroredRealIndex = (size - realIndex) % size + offset;
            int mirroredImIndex = mirroredRealIndex + 1;

            // mirror real
            data[mirroredRealIndex] = data[offset + realIndex];
            // flip imaginary
            data[mirroredImIndex] = -data[offset + realIndex + 1];

            ++index;
        }
    }
}
