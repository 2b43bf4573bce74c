package zalsavel;

/**
 * Base of CancellableRequest; written from that subclass, which calls no member of it.
 */
public abstract class BaseRequest {
}
