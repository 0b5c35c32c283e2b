package app;

/**
 * Something with a lifecycle that loaders are kept for.
 */
public interface LifecycleOwner {
}
