package zalsavel;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;

/**
 * Gives the cache key of a response field (ResponseNormalizer.getKeyResolver); written from that caller.
 */
public interface KeyResolver {
    String resolve(ResponseField field, Operation.Variables variables);
}
