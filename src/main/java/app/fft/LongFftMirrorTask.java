/*
 * For each long index in [start, end), copies the complex pair at offset+2*index in a DoubleBuffer
 * to the position (size-2*index)%size past offset, with its imaginary part negated. size counts
 * buffer slots, two per complex value.
 */
package app.fft;

import buffer.DoubleBuffer;

/**
 * 按共轭对称填充镜像位置。
 */
public final class LongFftMirrorTask implements Runnable 
{
    public final long start;
    public final long end;
    public final long offset;
    public final long size;
    public final DoubleBuffer data;
    

    public LongFftMirrorTask(long start, long stop, long offset, long size, DoubleBuffer data) 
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
        long index = start;
        while (index < end){
            long realIndex = 2 * index;

            // With size 8, index 3 maps slot 6 to slot 2; index 0 gives (8-0)%8 = 0, so that pair
            // maps onto itself and its imaginary part is negated in place.
            long mirroredRealIndex = (size - realIndex) % size + offset;
            long mirroredImIndex = mirroredRealIndex + 1;

            // mirror real
            data.set(mirroredRealIndex, data.get(offset + realIndex));
            // flip imaginary
            data.set(mirroredImIndex, -data.get(offset + realIndex + 1));

            ++index;
        }
    }
}
