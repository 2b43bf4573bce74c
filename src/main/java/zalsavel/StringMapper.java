/*
 * RxJava mapping step declared to throw Exception, so a failure thrown by createSupportRequest
 * reaches the stream as an error signal.
 */
package zalsavel;

import io.reactivex.functions.Function;

/**
 * Stateless shared mapper; each String goes to InitialSyncHelper.createSupportRequest.
 */
final class StringMapper implements Function<String, Object> {
    public static final StringMapper INSTANCE = new StringMapper();

    public StringMapper() {
    }

    @Override
    public final Object apply(final String string) throws Exception {
        return InitialSyncHelper.createSupportRequest(string);
    }
}
