/*
 * Presenter built with groupedBySource false, so start re-queries new updates once items are
 * loaded, even though buildItems returns null in place of the header rows. fetchSource narrows the
 * manga cursor by the view's title and maps it with NewUpdateCursorMapper.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;

public final class GroupedBySourceFavoritePresenter extends FavoriteUpdatesPresenter {
    public GroupedBySourceFavoritePresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view, NativeAdHandler adHandler) {
        super(view, adHandler, false);
    }

    @Override
    public final List<ItemWrapper> buildItems(List<SlotCollection> list) {
        return null;
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // The view must implement SponsoredAdContract.TitleProvider. Its title goes where the base
        // chain passes null, with false as the last argument.
        Observable source = this.dataManager.openMangaCursor(CategoryFilterManager.getInstance().consumeFavoritesSort(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), ((SponsoredAdContract.TitleProvider) getView()).getTitle(), false);
        NewUpdateCursorMapper mapper = new NewUpdateCursorMapper(this);
        // Apply the global assembly hook, if one is set.
        return source.map(mapper);
    }

    // A missing cursor still yields an (empty) response.
    static ChapterListResponse mapCursorOrEmpty(GroupedBySourceFavoritePresenter presenter, Cursor cursor) {
        if (cursor == null) {
            return new ChapterListResponse((SlotCollection) null);
        }
        // A present cursor gets the same CursorPagedList wrapping as
        // FavoriteUpdatesPresenter.mapCursor.
        return new ChapterListResponse(new CursorPagedList(cursor, presenter.itemConfig, presenter.reloader));
    }
}
