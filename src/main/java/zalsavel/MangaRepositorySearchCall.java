/*
 * Postpones MangaRepositoryImpl.openMangaCursorFavorites until call() runs. It passes the id,
 * first flag, query and second flag exactly in construction order.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.concurrent.Callable;

public final class MangaRepositorySearchCall implements Callable {
    private final MangaRepositoryImpl repository;
    private final int id;
    private final boolean firstFlag;
    private final String query;
    private final boolean secondFlag;

    /**
     * The two booleans sit on either side of the query string, so swapping firstFlag and
     * secondFlag compiles and changes behaviour with no warning.
     */
    public MangaRepositorySearchCall(MangaRepositoryImpl repository, int id, boolean firstFlag, String query, boolean secondFlag) {
        this.repository = repository;
        this.id = id;
        this.firstFlag = firstFlag;
        this.query = query;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.openMangaCursorFavorites(this.repository, this.id, this.firstFlag, this.query, this.secondFlag);
    }
}
