/*
 * An exception wrapping a list of Apollo GraphQL errors, whose message is the first error's
 * message.
 */
package zalsavel;

import com.apollographql.apollo.api.Error;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SyncApiException extends Exception {
    private final List<Error> errors;

    public SyncApiException(List<Error> list) {
        Intrinsics.checkNotNullParameter(list, "errors");
        this.errors = list;
    }

    @Override
    public final String getMessage() {
        // With no errors it falls back to Exception's message, which is null because no message
        // reaches super; toString then returns "SyncAPIException".
        if (((!this.errors.isEmpty()) ? 0 : 1) != 0) {
            return super.getMessage();
        }
        Error error = this.errors.get(0);
        return error.message();
    }

    @Override
    public final String toString() {
        String message = getMessage();
        if (message == null) {
            return "SyncAPIException";
        }
        return message;
    }
}
