/*
 * Holds a map from Option keys to values, falls back to each option's default for keys not
 * present, and feeds every entry into a MessageDigest through the option's own updater.
 */
package app;

import java.security.MessageDigest;

/** A set of {@link Option}s and their values. */
public final class Options implements Key {

  /**
   * Values are untyped here and cast to the option's type in getValue.
   */
  public final SimpleMap<Option<?>, Object> entries = new ArrayMap<>();


  @SuppressWarnings("unchecked")
  public <T> T getValue(Option<T> option) {
    // Presence is tested with indexOfKey rather than a null check, so a key stored with a null
    // value returns null instead of the default.
    return entries.indexOfKey(option) >= 0 ? (T) entries.get(option) : option.defaultValue;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public void updateDigest(MessageDigest md) {
    for (int i = 0; i < entries.size; i++) {
      Option<?> key = entries.keyAt(i);
      Object value = entries.valueAt(i);

      Option.CacheKeyUpdater updater = key.updater;
      // The encoded key bytes are computed lazily and cached on the Option itself, so every
      // Options instance sharing that option reuses them.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }

      // How the value is mixed into the digest is left entirely to the option's updater.
      updater.update(key.keyBytes, value, md);
    }
  }

  public void putAll(Options options) {
    entries.putAll(options.entries);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // equals and hashCode both delegate to entries, which keeps them consistent.
      return entries.equals(other.entries);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return entries.hashCode();
  }

  @Override
  public String toString() {
    // Builds a fixed prefix, then the map's string form, then a closing brace.
    return StringBuilders.of(decodeString("\u2d8f\uccd4\u5cb7\uff96\u2daf\uccca\u5cb0\uff84\u2db6\uccc5\u5caf\uff8a\u2da5\uccd7\u5cfe").intern())
      .append(entries)
      .append('}')
      .toString();
  }

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x22dc0));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x5691cca4));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0x10ce5cc3));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }
}
