/*
 * Logs errors from the resumeManga call in checkNewChapters under the tag resume - error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ResumeErrorConsumer implements Consumer<Throwable> {

    public static final ResumeErrorConsumer INSTANCE = new ResumeErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        MangaDownloadPresenter.logger.error(throwable, "resume - error");
    }
}
