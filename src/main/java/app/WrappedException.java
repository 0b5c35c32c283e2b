/*
 * Unchecked exception that wraps another throwable under a fixed message, which is decoded and
 * interned when each instance is constructed.
 */
package app;

public final class WrappedException extends RuntimeException {

  public WrappedException(Throwable th) {
    // The wrapped throwable becomes the cause.
    super(decodeString("\u980e\u94ee\u8827\uff87\u982b\u94e5\u8821\uff8b\u983e\u94e4\u8862\uff9a\u9823\u94e3\u8827\uff8f\u982f\u94e9\u882d\uff91\u987b\u94f4\u882a\uff8d\u9834\u94f7\u882c\uffdf\u9839\u94f9\u8862\uff91\u9834\u94ee\u886f\uffb8\u9837\u94e9\u8826\uff9a\u987b\u94e3\u882d\uff9b\u983e").intern(), th);
  }

  /**
   * A fixed UID keeps serialized instances compatible across builds.
   */
  public static final long serialVersionUID = -7530898992688511851L;

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      // Every fourth character is complemented rather than XORed; the char cast drops the high
      // bits of each constant.
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x4985b));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x59c29480));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0x46398842));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }
}
