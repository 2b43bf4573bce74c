/*
 * Error handler for the loadNewChapterData stream; it logs the Throwable through the presenter's
 * static logger under checkInformNewChapter and does nothing else.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class InformNewChapterErrorConsumer implements Consumer<Throwable> {
    public static final InformNewChapterErrorConsumer INSTANCE = new InformNewChapterErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        MangaDownloadPresenter.logger.error(throwable, "checkInformNewChapter");
    }
}
