package app;

import java.util.ArrayList;

/**
 * A pool of byte arrays, described by its adapter, holding at most maxBytes.
 */
public final class ArrayPool {
    public final ArrayAdapter<byte[]> adapter;
    public final int maxBytes;
    public final ArrayList<byte[]> arrays = new ArrayList<>();
    public int currentBytes;

    public ArrayPool(ArrayAdapter<byte[]> adapter, int maxBytes) {
        this.adapter = adapter;
        this.maxBytes = maxBytes;
    }

    /** Lends an array of at least size bytes, pooled when one fits. */
    public synchronized byte[] get(int size) {
        for (int i = 0; i < arrays.size(); i++) {
            byte[] array = arrays.get(i);
            if (adapter.getLength(array) >= size) {
                arrays.remove(i);
                currentBytes -= bytes(array);
                return array;
            }
        }
        return adapter.newArray(size);
    }

    /** Takes an array back, unless the pool would pass maxBytes. */
    public synchronized void put(byte[] array) {
        int bytes = bytes(array);
        if (currentBytes + bytes <= maxBytes) {
            arrays.add(array);
            currentBytes += bytes;
        }
    }

    private int bytes(byte[] array) {
        return adapter.getLength(array) * adapter.getElementSizeBytes();
    }
}
