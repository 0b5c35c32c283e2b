package app;

/**
 * Gives a common way to create and measure arrays of one type.
 *
 * @param <T> The array type.
 */
public interface ArrayAdapter<T> {

  /** Returns the tag of this array type. */
  String getTag();

  /**
   * Allocates and returns a new array of size {@code length}.
   *
   * @param length The length of the array.
   */
  T newArray(int length);

  /**
   * Returns the length of the given array.
   *
   * @param array The array to interrogate.
   */
  int getLength(T array);

  /** Returns the size in bytes of one element of this array type. */
  int getElementSizeBytes();

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    // A private static method in an interface needs Java 9 or later. The (char) cast truncates
    // each key to 16 bits. The byte size of an array is its length times getElementSizeBytes, for
    // example 10 elements of 4 bytes gives 40.
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x2a3e6));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x56bc6ca0));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0xac0b041f));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }
}
