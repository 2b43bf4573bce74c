package zalsavel;

/**
 * Holds the client type an API call runs on (ApiClientBase.enqueue); written from that caller, which names only the type.
 */
public final class ApiBuilder {
    private ApiBuilder() {
    }

    public interface AnyClient {
    }
}
