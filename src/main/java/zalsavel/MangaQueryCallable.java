/*
 * Callable that keeps a repository, a Map, two Lists and two flags, and on call returns
 * MangaRepositoryImpl.parseMangaResponse with them in constructor order. The collections are held
 * by reference, so any change made to them before call runs is what that method sees.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class MangaQueryCallable implements Callable {
    private final MangaRepositoryImpl mangaRepository;
    private final Map map;
    private final List list;
    private final List list2;
    private final boolean firstFlag;
    private final boolean secondFlag;

    public MangaQueryCallable(MangaRepositoryImpl mangaRepositoryImpl, Map map, List list, List list2, boolean firstFlag, boolean secondFlag) {
        this.mangaRepository = mangaRepositoryImpl;
        this.map = map;
        this.list = list;
        this.list2 = list2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object call() {
        return MangaRepositoryImpl.parseMangaResponse(this.mangaRepository, this.map, this.list, this.list2, this.firstFlag, this.secondFlag);
    }
}
