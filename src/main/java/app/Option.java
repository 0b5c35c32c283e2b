package app;

import java.security.MessageDigest;

/**
 * A named load option with a default value, and how its value enters the cache key.
 */
public final class Option<T> {
    public final T defaultValue;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    public volatile byte[] keyBytes;

    public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
