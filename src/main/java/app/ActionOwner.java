package app;

/**
 * Something that owns an action a TargetRunnable can perform.
 */
public interface ActionOwner {
}
