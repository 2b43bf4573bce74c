/*
 * Discards the true that SetMangaDataMapper emits at the end of the loadAutoDeleteData stream.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ResumeNoOpConsumer implements Consumer<Boolean> {
    public static final ResumeNoOpConsumer INSTANCE = new ResumeNoOpConsumer();

    @Override
    public final void accept(Boolean value) {
    }
}
