package zalsavel;

/**
 * A decoded image the pipeline gives back (ResourceProvider.provide); written from its callers, which name only the type.
 */
public abstract class CloseableImage {
}
