/*
 * Discards the Boolean at the end of the loadNewChapterData stream.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class PauseNoOpConsumer implements Consumer<Boolean> {
    public static final PauseNoOpConsumer INSTANCE = new PauseNoOpConsumer();

    @Override
    public final void accept(Boolean value) {
    }
}
