package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;

import io.reactivex.Observable;

/**
 * The recent list filtered by the search screen's query: the view's title is the name the recent
 * store matches.
 */
public final class RecentSearchPresenter extends RecentPresenter {

    public RecentSearchPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view,
                                 NativeAdHandler adHandler) {
        super(view, adHandler);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        String query = ((SponsoredAdContract.TitleProvider) getView()).getTitle();
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository
                .openRecentCursor(query)
                .map(cursor -> new ChapterListResponse(new CursorPagedList<>(cursor, cursorMapper, reloader)));
    }
}
