package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Stateless; the shared INSTANCE passes each Boolean to DownloadManager.ignoreResult.
 */
final class DownloadBooleanConsumer2 implements Consumer {
    public static final DownloadBooleanConsumer2 INSTANCE = new DownloadBooleanConsumer2();

    public DownloadBooleanConsumer2() {
    }

    @Override
    public final void accept(Object obj) {
        DownloadManager.ignoreResult((Boolean) obj);
    }
}
