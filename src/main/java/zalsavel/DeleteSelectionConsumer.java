/*
 * Stateless shared instance used as the success consumer in DownloadEditPresenter2.deleteItems; it
 * ignores the emitted value and only writes a debug log line.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteSelectionConsumer implements Consumer {
    public static final DeleteSelectionConsumer INSTANCE = new DeleteSelectionConsumer();
    public DeleteSelectionConsumer() { }
    @Override
    public final void accept(Object raw) {
        DownloadEditPresenter2.LOG.debug("deleteSelection");
    }
}
