/*
 * A shared consumer whose accept ignores its argument and does nothing.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorSink implements Consumer {
    public static final ErrorSink instance = new ErrorSink();

    public ErrorSink() {
    }

    @Override
    public final void accept(Object ioe) {
    }
}
