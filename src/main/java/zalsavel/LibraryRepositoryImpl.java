package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;

/**
 * LibraryRepository over the current generation's repositories (AppRepositoryManager).
 */
public final class LibraryRepositoryImpl implements LibraryRepository {
    private final Context context;

    public LibraryRepositoryImpl(Context context) {
        this.context = context;
    }

    private static AppRepositoryManager repositories() {
        return AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
    }

    /** The source last picked (MangaSourceStore.getDefaultSource reads it anew on each subscription). */
    @Override
    public Observable<MangaSource> getCurrentSource() {
        return repositories().mangaSourceRepository.getDefaultSource();
    }

    @Override
    public Observable<MangaSource> getSource(int sourceId) {
        return repositories().mangaSourceRepository.loadSource(sourceId);
    }
}
