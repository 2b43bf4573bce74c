/*
 * Exposes an object as a string-keyed map; asMapOrThrow may throw a checked exception.
 */
package zalsavel;

import java.util.Map;

public interface MapSource {
    Map<String, Object> asMap();

    Map<String, Object> asMapOrThrow() throws Exception;
}
