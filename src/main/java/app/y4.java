package app;

/**
 * Receives a delivered result.
 */
public interface y4 {
    void a(Object result);
}
