package zalsavel;

/**
 * A request a ResponseDeliverer delivers for; written from that caller, which names only the type.
 */
class Request2<T> {
}
