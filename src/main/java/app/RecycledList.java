/*
 * Stores int keys and their values in parallel arrays, with keys kept ascending in the first count
 * slots. put binary-searches for the key, replaces the value on a hit, and otherwise shifts the
 * tail right to insert, growing both arrays together when they are full.
 */
package app;

import java.util.Arrays;

/**
 * A list of values kept sorted by int key.
 */
public class RecycledList<E> {
    public int[] keys;
    public Object[] values;
    public int count;
    public boolean garbage;

    public RecycledList(int capacity) {
        capacity = ArrayUtils.roundUpCapacity(capacity);
        keys = new int[capacity];
        values = new Object[capacity];
    }

    public void put(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, count, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        // A miss returns the complement of the insertion point: with keys [2, 5, 9] and key 6 the
        // search gives ~2, so i becomes 2 and 6 lands before 9.
        i = ~i;
        // Both arrays always have the same length, so checking keys alone is enough before growing
        // both.
        if (count == keys.length) {
            int capacity = ArrayUtils.roundUpCapacity(count + 1);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        // Moves the count - i entries from i onward up by one slot, keys and values in step.
        System.arraycopy(keys, i, keys, i + 1, count - i);
        System.arraycopy(values, i, values, i + 1, count - i);
        keys[i] = key;
        values[i] = value;
        count++;
    }

    public int size() {
        return count;
    }

    public int keyAt(int index) {
        return keys[index];
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        return (E) values[index];
    }
}
