package zalsavel;

/**
 * A response a ResponseDeliverer delivers; written from that caller, which names only the type.
 */
class Response2<T> {
}
