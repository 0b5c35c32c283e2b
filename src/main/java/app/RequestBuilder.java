/*
 * Binds BaseRequestBuilder's self-type parameter to this class, so inherited chained calls return
 * RequestBuilder; it adds only a private helper of its own.
 */
package app;

public final class RequestBuilder<TranscodeType>
  extends BaseRequestBuilder<RequestBuilder<TranscodeType>, TranscodeType> {

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x388db));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x58381525));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0xd968660a));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }
}
