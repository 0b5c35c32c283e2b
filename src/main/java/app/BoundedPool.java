package app;

/**
 * An object pool that keeps at most maxPoolSize objects.
 */
public class BoundedPool<T> implements ObjectPool<T> {
    public final Object[] pool;

    public BoundedPool(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }
}
