package app;

/**
 * Hands out data that can be read again, and cleans it up.
 */
public interface d7<T> {
    T a();

    void b();

    /** Makes a d7 for each piece of data of one class. */
    interface a {
        d7 a(Object data);

        Class a();
    }
}
