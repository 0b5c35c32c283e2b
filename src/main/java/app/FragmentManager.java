package app;

/**
 * Manages the fragments of a screen.
 */
public class FragmentManager {
}
