package app;

/**
 * The array-backed map of SimpleMap, as DependencyGraph names it.
 */
public class ArrayMap2<K, V> extends SimpleMap<K, V> {
}
