/*
 * Logs errors from the pauseManga call in checkAutoDelete under the tag pause - error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class PauseErrorConsumer implements Consumer<Throwable> {
    public static final PauseErrorConsumer INSTANCE = new PauseErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        MangaDownloadPresenter.logger.error(throwable, "pause - error");
    }
}
