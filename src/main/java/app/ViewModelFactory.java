package app;

/**
 * Makes the view models of one class.
 */
public interface ViewModelFactory {
}
