/*
 * Passes a Boolean result to ChapterDownloadPresenter.onDeleteDone along with the two ids captured
 * at construction, in their given order.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class PairToggleConsumer implements Consumer {
    private final int firstId;
    private final int secondId;

    public PairToggleConsumer(int id, int id2) {
        firstId = id;
        secondId = id2;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onDeleteDone(firstId, secondId, (Boolean) o);
    }

}
