package zalsavel;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple implementation of {@link HeadersProvider} that always returns an empty header map
 */

public final class EmptyHeadersProvider implements HeadersProvider {
    @Override
    public final Map<String, String> getHeaders() {
        // A fresh map on every call, so a caller can add entries without affecting other callers.
        return new HashMap<>();
    }
}
