/*
 * Apollo Operation over data, result and variables types, adding no members.
 */
package zalsavel;

import com.apollographql.apollo.api.Operation;

public interface ResponseHandler<D extends Operation.Data, T, V extends Operation
        .Variables> extends Operation<D, T, V> {
}
