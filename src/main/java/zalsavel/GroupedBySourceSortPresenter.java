/*
 * Sort-presenter variant whose fetchSource narrows the manga cursor by the view's title, keeps the
 * SortPreferences order and true as the last argument, and maps rows through CursorRowMapper. It
 * inherits the null buildItems, the sortType bookkeeping and clearNewUpdates.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class GroupedBySourceSortPresenter extends FavoriteUpdatesSortPresenter {
    public GroupedBySourceSortPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view, NativeAdHandler adHandler) {
        super(view, adHandler);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // Requires the view to implement SponsoredAdContract.TitleProvider; the title is the third
        // argument, where FavoriteUpdatesSortPresenter passes null.
        Observable source = this.dataManager.openMangaCursor(SortPreferences.getFavoritesSortBy(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), ((SponsoredAdContract.TitleProvider) getView()).getTitle(), true);
        CursorRowMapper mapper = new CursorRowMapper(this);
        // Apply the global assembly hook, if one is set.
        return source.map(mapper);
    }

    // A missing cursor still yields an (empty) response.
    static ChapterListResponse mapCursorOrEmpty(GroupedBySourceSortPresenter presenter, Cursor cursor) {
        if (cursor == null) {
            return new ChapterListResponse((SlotCollection) null);
        }
        // Same wrapping as a present cursor gets in FavoriteUpdatesCursorMapper, with itemConfig
        // and reloader.
        return new ChapterListResponse(new CursorPagedList(cursor, presenter.itemConfig, presenter.reloader));
    }
}
