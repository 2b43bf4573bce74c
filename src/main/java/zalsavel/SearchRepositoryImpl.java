package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;

/**
 * SearchRepository over the current generation's repositories (AppRepositoryManager).
 */
public final class SearchRepositoryImpl implements SearchRepository {
    private final Context context;

    public SearchRepositoryImpl(Context context) {
        this.context = context;
    }

    private static AppRepositoryManager repositories() {
        return AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
    }

    /** Syncs the favourites with the account (UserAccountManager.syncFavorites); emits whether it ran. */
    @Override
    public Observable<Boolean> getFavorites() {
        return repositories().accountRepository.syncFavorites();
    }
}
