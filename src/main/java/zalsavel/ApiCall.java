package zalsavel;

/**
 * An API call giving a result of type R on a client of type A (ApiClientBase.enqueue); written from that caller, which names only the type.
 */
public abstract class ApiCall<R, A> {
}
