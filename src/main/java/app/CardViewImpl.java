package app;

/**
 * Installs a shared static helper when initStatic() runs.
 */
public abstract class CardViewImpl {
    public abstract void initStatic();
}
