/*
 * Postpones MangaSourceRepositoryImpl.joinSourceNames, with the captured id array and string,
 * until call() runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaSourceIdsCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final int[] ids;
    private final String text;

    /**
     * The array reference is stored, not copied, so changes made to it before call() runs are what
     * joinSourceNames sees.
     */
    public MangaSourceIdsCall(MangaSourceRepositoryImpl repository, int[] ids, String text) {
        this.repository = repository;
        this.ids = ids;
        this.text = text;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.joinSourceNames(this.repository, this.ids, this.text);
    }
}
