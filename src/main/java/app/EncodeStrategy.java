package app;

/**
 * What a resource encoder writes to the disk cache.
 */
public enum EncodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE
}
