package zalsavel;

/**
 * The result of an API call (ApiClientBase.enqueue); written from that caller, which names only the type.
 */
public interface ApiResult2 {
}
