package app;

/**
 * State kept in a ViewModelStore; onCleared runs when it is dropped.
 */
public abstract class ViewModel {
    public void onCleared() {
    }
}
