package app;

/**
 * Holds what a Loadable reports its outcome to.
 */
public class DataFetcherHolder {
    public interface FetchCallback {
    }
}
