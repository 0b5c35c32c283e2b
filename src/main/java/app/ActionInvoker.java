package app;

/**
 * Handles the object an action was run for.
 */
public interface ActionInvoker {
    void handle(Object obj);
}
