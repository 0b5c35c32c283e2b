package app;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first size elements, which must be sorted ascending. Returns the index of a
     * match, or the bitwise complement of the insertion point: searching 4 in {1, 3, 5} gives ~2,
     * which is -3. With duplicates, any matching index may be returned.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift gives the right midpoint even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }


    public static boolean objectsEqual(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    /**
     * Given a desired array size, return a suggested array size whose byte size is a power of
     * two minus 12 bytes.
     *
     * @param arraySize the length of a desired array
     * @return a suggested length of the array.
     */
    public static int roundUpCapacity(int arraySize) {
        // Example: 10 ints need 40 bytes. The smallest bucket that fits is 64 - 12 = 52 bytes, so
        // the result is 13.
        int bytesNeeded = arraySize * 4;
        for (int i = 4; i < 32; i++) {
            int allocSize = (1 << i) - 12;
            if (bytesNeeded <= allocSize) {
                return allocSize / 4; // 4 bytes per int.
            }
        }
        // Can't fit into one of the buckets, so just return the requested size
        return bytesNeeded / 4;
    }

    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x23e8d));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x5693f839));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0x13e47422));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }
}
