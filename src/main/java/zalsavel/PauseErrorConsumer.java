package zalsavel;

/**
 * Logs checkAutoDelete failures; DownloadEditFlagConsumer is not called then.
 */
final class PauseErrorConsumer implements Consumer2<Throwable> {
    public static final PauseErrorConsumer INSTANCE = new PauseErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        MangaDownloadPresenter.logger.e(throwable, "pause - error");
    }
}
