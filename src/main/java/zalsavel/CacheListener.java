package zalsavel;

import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

/**
 * marshal writes nothing and keeps no state, so one instance serves all callers.
 */
final class CacheListener implements ResponseFieldMarshaller {
    public static final CacheListener INSTANCE = new CacheListener();

    @Override
    public void marshal(ResponseWriter writer) {
    }
}
