/*
 * Keeps entries in two arrays: the key hashes sorted ascending, and a paired array holding each
 * key and its value. Lookups binary-search the hash, then scan the run of equal hashes for an
 * equal key, and put shifts entries to keep the order. equals, hashCode and toString walk entries
 * by index.
 */
package app;

import java.util.Arrays;

/**
 * A map kept in arrays sorted by key hash.
 */
public class SimpleMap<K, V> {
    public int[] hashes = ArrayUtils.EMPTY_INTS;
    /** Keys and values side by side: the key of entry i at 2i, its value at 2i + 1. */
    public Object[] array = ArrayUtils.EMPTY_OBJECTS;
    public int size;

    /** Returns the key's index, or the bitwise complement of where it would go. */
    public int indexOfKey(Object key) {
        // A null key hashes to 0, so it shares a run with any key whose hashCode is 0;
        // objectsEqual then tells them apart.
        int hash = key == null ? 0 : key.hashCode();
        // The search may land anywhere inside a run of equal hashes, so the loops below scan both
        // ways from that point.
        int index = ArrayUtils.binarySearch(hashes, size, hash);
        if (index < 0) {
            return index;
        }
        int end = index;
        for (; end < size && hashes[end] == hash; end++) {
            if (ArrayUtils.objectsEqual(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (ArrayUtils.objectsEqual(key, array[i << 1])) {
                return i;
            }
        }
        // A missing key is reported just past the end of its hash run: with hashes [3, 7, 7, 9]
        // and a new key of hash 7, end reaches 3 and ~3 is returned, so put inserts at 3 and the
        // hashes stay sorted.
        return ~end;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : null;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V old = valueAt(index);
            array[(index << 1) + 1] = value;
            return old;
        }
        index = ~index;
        // The paired array is always twice the hash array's length, so both grow together.
        if (size == hashes.length) {
            int capacity = ArrayUtils.roundUpCapacity(size + 1);
            hashes = Arrays.copyOf(hashes, capacity);
            array = Arrays.copyOf(array, capacity << 1);
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        // Shifts the key-value pairs two slots at a time, keeping each pair beside its hash.
        System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        hashes[index] = key == null ? 0 : key.hashCode();
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        // Null means a new key was added, but a replaced null value also returns null.
        return null;
    }

    public void putAll(SimpleMap<? extends K, ? extends V> map) {
        for (int i = 0; i < map.size; i++) {
            put(map.keyAt(i), map.valueAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    @Override
    public boolean equals(Object o) {
        // Equal sizes plus every key being found with an equal value means both maps hold the same
        // entries.
        if (!(o instanceof SimpleMap) || ((SimpleMap<?, ?>) o).size != size) {
            return false;
        }
        SimpleMap<?, ?> other = (SimpleMap<?, ?>) o;
        for (int i = 0; i < size; i++) {
            int index = other.indexOfKey(keyAt(i));
            if (index < 0 || !ArrayUtils.objectsEqual(valueAt(i), other.valueAt(index))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            Object value = valueAt(i);
            // A sum over entries does not depend on their order, so maps whose equal-hash keys
            // were added in different orders still get the same hash code.
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            // Entries come out in hash order, not insertion order.
            sb.append(i > 0 ? ", " : "").append(keyAt(i)).append('=').append(valueAt(i));
        }
        return sb.append('}').toString();
    }
}
