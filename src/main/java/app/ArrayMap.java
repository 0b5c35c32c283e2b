package app;

/**
 * The array-backed map of SimpleMap.
 */
public class ArrayMap<K, V> extends SimpleMap<K, V> {
}
