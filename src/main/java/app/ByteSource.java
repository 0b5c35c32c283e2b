package app;

/**
 * Handed in by callers.
 */
public interface ByteSource {
}
