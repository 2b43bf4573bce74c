package zalsavel;

import java.util.Map;

/**
 * Gives the headers of a request (EmptyHeadersProvider); written from that implementation.
 */
public interface HeadersProvider {
    Map<String, String> getHeaders();
}
