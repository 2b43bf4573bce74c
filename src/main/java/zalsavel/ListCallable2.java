/*
 * Holds a repository and a flag, and runs DownloadRepositoryImpl.applyAutoDownloadToAll with them
 * only when call() is invoked, for example by Observable.fromCallable.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class ListCallable2 implements Callable {
    private final DownloadRepositoryImpl repository;
    private final boolean flag;

    public ListCallable2(DownloadRepositoryImpl repository, boolean isChecked) {
        this.repository = repository;
        flag = isChecked;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.applyAutoDownloadToAll(repository, flag);
    }
}
