/*
 * Callback receiving one Apollo operation's result data.
 */
package zalsavel;

import com.apollographql.apollo.api.Operation;

public interface ResultCallback {
    void onResult(Operation.Data result);
}
