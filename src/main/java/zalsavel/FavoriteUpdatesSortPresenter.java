/*
 * Variant built with groupedBySource true, so start skips the new-updates query; it reads its sort
 * order through SortPreferences. createAdItem records the item count in sortType, which
 * ClearUpdatesSuccessConsumer later shows in the cleared HUD. A header must therefore be built
 * before clearNewUpdates succeeds for that number to be current.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;

public class FavoriteUpdatesSortPresenter extends FavoriteUpdatesPresenter {
    /**
     * Holds the count last passed to createAdItem and stays 0 until a header is built.
     */
    int sortType = 0;

    public FavoriteUpdatesSortPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view, NativeAdHandler adHandler) {
        super(view, adHandler, true);
    }

    @Override
    public final List<ItemWrapper> buildItems(List<SlotCollection> list) {
        // Returns null in place of the base promotion and sync-header rows.
        return null;
    }

    @Override
    public Observable<ChapterListResponse> fetchSource() {
        // Opens the manga cursor with a null name and true as the last argument;
        // FavoriteUpdatesCursorMapper turns a null cursor into null.
        Observable source = this.dataManager.openMangaCursor(SortPreferences.getFavoritesSortBy(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, true);
        FavoriteUpdatesCursorMapper mapper = new FavoriteUpdatesCursorMapper(this);
        // Apply the global assembly hook, if one is set.
        return source.map(mapper);
    }

    @Override
    public final ItemDescriptor createAdItem(int count) {
        this.sortType = count;
        int nameRes = 0;
        int sortBy = SortPreferences.getFavoritesSortBy();
        if (sortBy == 0) {
            nameRes = R.string.sort_by_Name;
        } else if (sortBy == 2) {
            nameRes = R.string.sort_by_last_read;
        } else if (sortBy == 3) {
            nameRes = R.string.sort_by_Latest_Update;
        }
        return new ItemDescriptor(this, 0, getView().getString(R.string.common_number_of_manga, Integer.valueOf(count)), null, getView().getString(R.string.sort_by_prefix, new Object[]{getView().getString(nameRes)}));
    }

    @Override
    public final void onResult(int sortBy) {
        // Persists through SortPreferences, which fetchSource and createAdItem read back.
        SortPreferences.setFavoritesSortBy(sortBy);
    }

    public final void clearNewUpdates() {
        // Runs through RxTransformers.<Boolean>getComputationTransformer(). On success the list reloads and a cleared-count
        // HUD is shown; errors are only logged.
        Observable<Boolean> removal = this.dataManager.removeAllNewUpdates();
        addDisposable(removal.compose(RxTransformers.<Boolean>getComputationTransformer()).subscribe(new ClearUpdatesSuccessConsumer(this), RemoveAllUpdatesErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
