/*
 * Function4 that merges four upstream values into one result. It casts them, in order, to
 * PageRange2, Long, MangaSpecificData and Integer, then calls the presenter's buildItems with the
 * repository manager and list captured at construction.
 */
package zalsavel;

import io.reactivex.functions.Function4;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.List;

final class MangaDownloadLoader implements Function4 {
    private final AppRepositoryManager repositoryManager;
    private final List list;
    private final MangaDownloadPresenter presenter;

    public MangaDownloadLoader(MangaDownloadPresenter mangaDownloadPresenter, AppRepositoryManager appRepositoryManager, List list) {
        this.presenter = mangaDownloadPresenter;
        this.repositoryManager = appRepositoryManager;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            return this.presenter.buildItems(this.repositoryManager, this.list, (PageRange2) obj, (Long) obj2, (MangaSpecificData) obj3, (Integer) obj4);
        } catch (Throwable thrown) {
            // buildItems may throw checked exceptions that apply cannot declare; they are rethrown
            // unwrapped, so Rx receives the original error rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
