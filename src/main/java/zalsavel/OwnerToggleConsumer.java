package zalsavel;

/**
 * Hands each Boolean result, with the captured presenter, to ChapterDownloadPresenter.
 */
final class OwnerToggleConsumer implements Consumer2 {
    private final ChapterDownloadPresenter owner;

    public OwnerToggleConsumer(ChapterDownloadPresenter presenter) {
        owner = presenter;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.access$5300(owner, (Boolean) o);
    }

}
