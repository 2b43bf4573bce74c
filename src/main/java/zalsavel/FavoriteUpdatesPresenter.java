/*
 * Presents the favorites list together with a header row holding the count and last sync time of
 * new updates. load queries the new-updates cursor and copies its count and last_sync into
 * syncStats before the base load runs. start re-queries after the base start when items exist,
 * then rebuilds. fetchSource fills syncStats inside its own chain, after a full refresh if one is
 * forced, before it opens the manga cursor. buildItems reads syncStats and the promotion state to
 * choose the rows that precede the pages, so syncStats must be filled before items are built.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * When groupedBySource is true, the sync header and the extra new-updates query in start() are
 * skipped; the query is also skipped while no page is loaded, since that first load reads the new
 * updates itself.
 */
public class FavoriteUpdatesPresenter extends FavoriteForcedPresenter implements DialogCallbacks.IntCallback {
    /**
     * Shared by the error consumers of this package, each logging under this one tag.
     */
    public static final Logger LOG2 = Logger.createLogger().tag("FavoritePresenter").reset();
    public NewUpdateRowMapper itemConfig = new NewUpdateRowMapper();
    /**
     * Written by readCursor from NewUpdatesLoadConsumer, NewUpdatesCursorConsumer and
     * ApplyCursorFunction. buildItems adds this same instance as a row, so the row shows whatever
     * the latest query stored.
     */
    LastSyncInfo syncStats = new LastSyncInfo();
    /**
     * Added together with state only when a promotion is due and the first page has visible items;
     * both instances are reused on every build.
     */
    private PromotionViewHolder.PromotionPromptModel holder = new PromotionViewHolder.PromotionPromptModel();
    /**
     * Package-visible because ApplyCursorFunction passes it to openMangaCursor; start and
     * buildItems skip the new-updates work when it is true.
     */
    boolean groupedBySource;
    private DividerViewHolder2.DividerData state = new DividerViewHolder2.DividerData();

    public static final class LastSyncInfo extends ItemWrapper {
        public int count;
        public long lastSync;

        LastSyncInfo() {
            super(true, 2, null);
        }

        /**
         * An empty cursor sets count to 0 and keeps the previous lastSync. For example, 5 rows
         * give count 5 and row 0's last_sync. The cursor is left at row 0 and is not closed here.
         */
        final void readCursor(Cursor cursor) {
            this.count = cursor.getCount();
            if (this.count > 0) {
                cursor.moveToPosition(0);
                this.lastSync = cursor.getLong(cursor.getColumnIndex("last_sync"));
            }
        }
    }

    public FavoriteUpdatesPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view, NativeAdHandler adHandler, boolean groupedBySource) {
        super(view, adHandler);
        this.groupedBySource = groupedBySource;
    }

    @Override
    public final void load(boolean forceRefresh) {
        Observable<Cursor> updates = this.dataManager.openMangaCursorByName((String) null);
        // On failure LoadUpdatesErrorLogger only logs, so the base load is not reached from this
        // call.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Cursor>getComputationTransformer(), "composer is null").apply(updates)).subscribe(new NewUpdatesLoadConsumer(this, forceRefresh), LoadUpdatesErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void start() {
        // With no items, super.start() loads the first page; a rebuild of the empty items could
        // land after that page and show the empty state instead.
        if (this.groupedBySource || items.isEmpty()) {
            super.start();
            return;
        }
        super.start();
        // Only when not grouped by source and with items loaded: re-query new updates and rebuild
        // the items.
        Observable<Cursor> updates = this.dataManager.openMangaCursorByName((String) null);
        // Errors go to ReloadUpdatesErrorLogger and leave syncStats and the items as they were.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Cursor>getComputationTransformer(), "composer is null").apply(updates)).subscribe(new NewUpdatesCursorConsumer(this), ReloadUpdatesErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public Observable<ChapterListResponse> fetchSource() {
        Observable source;
        // The view must be a FavoriteFragment; a forced load stops the pull-to-refresh spinner
        // before the checking-update dialog appears.
        if (isForced()) {
            ((FavoriteFragment) getView()).swipeRefreshLayout.setRefreshing(false);
            FavoriteFragment fragment = (FavoriteFragment) getView();
            if (fragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity) fragment.getActivity()).showProgressDialog(-1, R.string.checking_update);
            }
        }
        FavoriteFragment view = (FavoriteFragment) getView();
        if (view.getActivity() instanceof AppBarHost) {
            ((AppBarHost) view.getActivity()).setExpanded(false);
        }
        // Only a forced load runs refreshAll; otherwise a single TRUE drives the chain once with
        // no refresh.
        if (isForced()) {
            source = this.dataManager.refreshAll();
        } else {
            source = Observable.just(Boolean.TRUE);
        }
        // Each upstream item opens a fresh new-updates cursor, which ApplyCursorFunction stores
        // before switching to the manga cursor; concurrency is unbounded.
        Observable merged = source.flatMap(new LoadCursorFunction(this), false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap(new ApplyCursorFunction(this), false, Integer.MAX_VALUE, Observable.bufferSize());
        // The view callbacks touch the fragment, so they run on the main thread; the error still
        // passes downstream after restoreOrientation.
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        // Apply the global assembly hook, if one is set.
        Observable hooked = merged.observeOn(uiScheduler);
        Observable withSuccess = hooked.doOnNext(new NewUpdatesViewConsumer(this));
        Observable withError = withSuccess.doOnError(new NewUpdatesViewErrorConsumer(this));
        Scheduler bgScheduler = Schedulers.io();
        return withError.observeOn(bgScheduler);
    }

    @Override
    public ItemDescriptor createAdItem(int count) {
        int nameRes = 0;
        int ordering = CategoryFilterManager.getInstance().consumeFavoritesSort();
        if (ordering == 0) {
            nameRes = R.string.sort_by_Name;
        } else if (ordering == 2) {
            nameRes = R.string.sort_by_last_read;
        } else if (ordering == 3) {
            nameRes = R.string.sort_by_Latest_Update;
        }
        return new ItemDescriptor(this, 0, getView().getString(R.string.common_number_of_manga, new Object[]{Integer.valueOf(count)}), null, getView().getString(R.string.sort_by_prefix, new Object[]{getView().getString(nameRes)}));
    }

    @Override
    public List<ItemWrapper> buildItems(List<SlotCollection> paginated) {
        boolean hasNonEmptyItems;
        if (paginated == null || paginated.size() <= 0) {
            hasNonEmptyItems = false;
        } else if (((SlotCollection) paginated.get(0)).getVisibleCount() > 0) {
            hasNonEmptyItems = true;
        } else {
            hasNonEmptyItems = false;
        }
        List<ItemWrapper> items = new ArrayList();
        if (PromotionManager.instance.shouldShowPromotion(PromotionLocation.FAVORITE) && hasNonEmptyItems) {
            items.add(this.holder);
            items.add(this.state);
        }
        if (!this.groupedBySource && this.syncStats.count > 0) {
            items.add(this.syncStats);
        }
        return items;
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> paginated) {
        // With no pages there are no extras; otherwise source groups load from the first page on
        // subscription.
        return (paginated == null || paginated.size() == 0) ? null : Observable.create(new MangaSourceGroupLoader(AppComponentHolder.instance.appComponent.getContext(), (CursorPagedList) paginated.get(0)));
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> paginated, List<ItemWrapper> extras, PagingParams params, SingleItemList.SingleItem config, int previousSize) {
        return PagedSourceFactory.create(paginated, extras, previousSize, params, config);
    }

    @Override
    public void onResult(int ordering) {
        CategoryFilterManager.getInstance().prefs.putInt("favorites-sort-by", ordering);
    }

    @Override
    public final DisplayConfig getNativeAd() {
        return ((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class)).catalogNativeAd.positions.favorites;
    }

    /**
     * A null cursor maps to null, not to an empty response.
     */
    static ChapterListResponse mapCursor(FavoriteUpdatesPresenter presenter, Cursor cursor) {
        return cursor == null ? null : new ChapterListResponse(new CursorPagedList(cursor, presenter.itemConfig, presenter.reloader));
    }

    /**
     * Lets NewUpdatesLoadConsumer reach the base load, which the override hides. Calling load
     * there instead would query the new updates again, in a loop.
     */
    final void loadFromSuper(boolean forceRefresh) {
        super.load(forceRefresh);
    }
}
