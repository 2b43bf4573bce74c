package zalsavel;

/**
 * Logs loadAutoDeleteData failures; mangaSpecificData is not updated then.
 */
final class InformAutoDeleteErrorConsumer implements Consumer2<Throwable> {
    public static final InformAutoDeleteErrorConsumer INSTANCE = new InformAutoDeleteErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        MangaDownloadPresenter.logger.e(throwable, "checkInformAutoDelete");
    }
}
