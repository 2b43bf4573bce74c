package zalsavel;

/**
 * The callback a MessageListener answers a request through; written from its callers, which name only the type.
 */
public interface RequestCallback2 {
}
