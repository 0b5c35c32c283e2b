package app;

/**
 * Installs a shared static helper when a() runs.
 */
public abstract class h5 {
    public abstract void a();
}
