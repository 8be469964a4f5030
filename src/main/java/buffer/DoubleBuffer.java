package buffer;

import pl.edu.icm.jlargearrays.DoubleLargeArray;

/**
 * Long-indexed doubles for the app.fft tasks; JLargeArrays keeps the storage.
 */
public class DoubleBuffer extends DoubleLargeArray {

    public DoubleBuffer(double[] data) {
        super(data);
    }

    public void set(long index, double value) {
        setDouble(index, value);
    }
}
