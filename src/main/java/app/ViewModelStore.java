package app;

import java.util.HashMap;

/**
 * Keeps view models by key.
 */
public class ViewModelStore {
    public final HashMap<String, ViewModel> map = new HashMap<>();
}
