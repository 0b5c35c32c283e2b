package app;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Manages loaders for a lifecycle owner.
 */
public abstract class LoaderManager {
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
