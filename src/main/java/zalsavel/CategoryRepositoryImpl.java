package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * CategoryRepository over the current generation's news repository (AppRepositoryManager).
 */
public final class CategoryRepositoryImpl implements CategoryRepository {
    private final Context context;

    public CategoryRepositoryImpl(Context context) {
        this.context = context;
    }

    private static AppRepositoryManager repositories() {
        return AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
    }

    /** Stores a pushed news item (RemoteSyncService.importData); emits whether it was written. */
    @Override
    public Observable<Boolean> getNews(JSONObject json) {
        return repositories().syncRepository.importData(json);
    }
}
