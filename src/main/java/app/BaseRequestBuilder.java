package app;

/**
 * The base of request builders; Self is the builder's own type, so chained calls keep it.
 */
public abstract class BaseRequestBuilder<Self extends BaseRequestBuilder<Self, T>, T> {
}
