/*
 * Holds one DownloadManager and an index, and runs DownloadManager.deleteManga with them only when
 * call() is invoked, returning that method's result as the Callable's value.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class IndexedCallable2 implements Callable {
    private final DownloadManager manager;
    private final int index;

    public IndexedCallable2(DownloadManager downloadManager, int index) {
        this.manager = downloadManager;
        this.index = index;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return DownloadManager.deleteManga(this.manager, this.index);
    }
}
