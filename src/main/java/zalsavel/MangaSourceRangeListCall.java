/*
 * Postpones MangaSourceRepositoryImpl.saveSourceSelection until call() runs, with start, end and
 * the source list in construction order.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class MangaSourceRangeListCall implements Callable {
    private final MangaSourceRepositoryImpl repository;
    private final int start;
    private final int end;
    private final List sources;

    /**
     * The list is stored by reference, so later changes to it show up when call() runs. Swapping
     * the two int bounds compiles unnoticed.
     */
    public MangaSourceRangeListCall(MangaSourceRepositoryImpl repository, int start, int end, List sources) {
        this.repository = repository;
        this.start = start;
        this.end = end;
        this.sources = sources;
    }

    @Override
    public final Object call() {
        return MangaSourceRepositoryImpl.saveSourceSelection(this.repository, this.start, this.end, this.sources);
    }
}
