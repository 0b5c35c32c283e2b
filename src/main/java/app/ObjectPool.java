package app;

/**
 * A pool of reusable objects.
 */
public interface ObjectPool<T> {
}
