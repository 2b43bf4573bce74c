/*
 * Error handler for the loadAutoDeleteData stream; it logs the Throwable through the presenter's
 * static logger under checkInformAutoDelete and does nothing else.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class InformAutoDeleteErrorConsumer implements Consumer<Throwable> {
    public static final InformAutoDeleteErrorConsumer INSTANCE = new InformAutoDeleteErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        MangaDownloadPresenter.logger.error(throwable, "checkInformAutoDelete");
    }
}
