/*
 * A Consumer whose accept ignores its value and always throws an Exception with the message
 * "Failed to delete local data and logout".
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class ThrowingConsumer<T> implements Consumer<T> {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer<>();

    ThrowingConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        try {
            throw (Throwable) new Exception("Failed to delete local data and logout");
        } catch (Throwable thrown) {
            // rethrow lets the checked Exception escape accept, which declares none; the throw
            // here never completes, because rethrow always throws.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original exception is thrown unchanged.
        throw (E) thrown;
    }
}
