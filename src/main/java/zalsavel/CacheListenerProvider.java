/*
 * Operation.Data whose marshaller is the shared CacheListener instance, so marshalling it writes
 * nothing.
 */
package zalsavel;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseFieldMarshaller;

public final class CacheListenerProvider implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
        return CacheListener.INSTANCE;
    }
}
