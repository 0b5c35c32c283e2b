package app;

/**
 * Holds a value and delivers each new one to its observer.
 */
public class LiveData {
    public ResultCallback callback;

    public void observe(ResultCallback observer) {
        callback = observer;
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        if (callback != null) {
            callback.accept(value);
        }
    }
}
