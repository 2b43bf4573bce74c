package zalsavel;

import com.apollographql.apollo.api.ResponseFieldMarshaller;

/**
 * Always returns the shared CacheListener instance, never a new one.
 */
public final class CacheListenerProvider implements GraphOperation.Data {
    @Override
    public ResponseFieldMarshaller createListener() {
        return CacheListener.INSTANCE;
    }
}
