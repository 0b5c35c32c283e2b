package app;

/**
 * Hands out data that can be read again, and cleans it up.
 */
public interface DataRewinder<T> {
    T rewindAndGet();

    void cleanup();

    /** Makes a DataRewinder for each piece of data of one class. */
    interface Factory {
        DataRewinder build(Object data);

        Class getDataClass();
    }
}
