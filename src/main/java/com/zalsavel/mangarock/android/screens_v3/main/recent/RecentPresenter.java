/*
 * Drives the recent-reads list screen. It opens a cursor of recent entries from the cache
 * repository and wraps it as a cursor-backed paged list. When the list is not empty, it can put a
 * promotion prompt and a divider above it. These parts are combined with native ad positions by
 * overriding the hooks of NativeAdSource. The presenter is registered on the default EventBus
 * between start and onDestroy, so a sticky PlainBase event triggers a reload. Selecting an entry
 * fires one or two repository calls, and their results reach the view through the static callbacks
 * at the bottom.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AdPlacements;
import zalsavel.AdapterContext;
import zalsavel.ChapterListResponse;
import zalsavel.CursorPagedList;
import zalsavel.DisplayConfig;
import zalsavel.DividerViewHolder2;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.internal.functions.Functions;
import zalsavel.GridLayoutConfig;
import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import zalsavel.ItemPagingParams;
import zalsavel.ItemWrapper;
import zalsavel.NativeAdSource;
import io.reactivex.Observable;
import zalsavel.PagedSourceFactory;
import zalsavel.PagingParams;
import zalsavel.PlainBase;
import zalsavel.PresenterContract;
import zalsavel.PromotionManager;
import zalsavel.PromotionViewHolder;
import zalsavel.RecentContract;
import zalsavel.RecentCursorMapper;
import zalsavel.RecentBooleanConsumer;
import zalsavel.RecentCursorFunction;
import zalsavel.RecentErrorConsumer2;
import zalsavel.RecentListCallable;
import zalsavel.RecentPresenterErrorConsumer;
import zalsavel.RecentPresenterToggleConsumer;
import zalsavel.RxTransformers;
import zalsavel.SingleItemList;
import zalsavel.SlotCollection;
import org.greenrobot.eventbus.Subscribe;
import zalsavel.SyncSettingsMarker;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecentPresenter extends NativeAdSource implements RecentContract.IntSelectionListener
{
    protected static final Logger log5 = Logger.createLogger()
            .tag("RecentPresenter").reset();

    /**
     * Injected in the constructor. It supplies the "sync-recent-read-manga" flag that decides
     * whether onSelected makes its extra repository call.
     */
    @Inject
    public SyncSettingsMarker mSyncConfig;
    /**
     * Shared by every paged list that createRecentItem builds, so all pages map cursor rows the
     * same way.
     */
    public RecentCursorMapper cursorMapper = new RecentCursorMapper();

    /**
     * One prompt model and one divider model are created per presenter and reused on every load,
     * so buildHeaderItems always hands back the same instances.
     */
    private PromotionViewHolder.PromotionPromptModel promptModel = new PromotionViewHolder.PromotionPromptModel();
    private DividerViewHolder2.DividerData dividerData = new DividerViewHolder2.DividerData();

    /***************************lifecycle**************************/
    public RecentPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> resId, NativeAdHandler baseHandler)
    {
        super(resId, baseHandler);
        // Injection runs after the super constructor, so mSyncConfig is set by the time any hook
        // can use it.
        AppComponentHolder.instance.appInjector.inject(this);
    }

    @Override
    public final void start()
    {
        super.start();
        try
        {
            // EventBus throws if the same subscriber registers twice, so a repeated start is only
            // logged. Because reloadItems is a sticky subscriber, registering also delivers the
            // last posted PlainBase event right away.
            EventBus.getDefault().register(this);
        }
        catch(Exception e)
        {
            log5.info("registerEventBus. already register before");
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Failures are caught and logged, so onDestroy finishes even if start never registered
            // this presenter.
            EventBus.getDefault().unregister(this);
        }
        catch(Exception e)
        {
            log5.info("unRegisterEventBus. NOT register " + getClass().getSimpleName() + " before");
        }
    }

    /***************************hookups**************************/
    @Override
    public Observable<ChapterListResponse> fetchSource() {
        // Passing null to openRecentCursor opens the recent cursor without a filter argument. Each
        // emitted cursor is then mapped through RecentCursorFunction, which holds this presenter.
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository.openRecentCursor(null).map(new RecentCursorFunction(this));
    }

    public static ChapterListResponse createRecentItem(RecentPresenter presenter, Cursor mangaItemPage) {
            // The cursor is not read here. It is wrapped together with the presenter's mapper and
            // reloader, so rows are mapped as the list accesses them.
            return new ChapterListResponse(new CursorPagedList<>(mangaItemPage, presenter.cursorMapper, presenter.reloader));
    }

    @Override
    public Observable<List<ItemWrapper>> fetchExtras(final List<SlotCollection> items) {
        // fromCallable defers building the header items until subscription, so the promotion check
        // runs at load time rather than when the Observable is created.
        return Observable.fromCallable(new RecentListCallable(this, items));
    }

    public static List<ItemWrapper> buildHeaderItems(RecentPresenter presenter, List<SlotCollection> items) {
            // Only the first collection is checked. For example, a non-empty list whose first
            // collection has a visible count of 0 still gets no header items.
            boolean hasItems = items != null && items.size() > 0 && items.get(0).getVisibleCount() > 0;
            List<ItemWrapper> extras = new ArrayList<>();
            // the promotion prompt and its divider are only shown above a non-empty recent list
            if(PromotionManager.instance.shouldShowPromotion(PromotionLocation.RECENT) && hasItems)
            {
                extras.add(presenter.promptModel);
                extras.add(presenter.dividerData);
            }
            return extras;
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> items, List<ItemWrapper> extrasItems, PagingParams params,
                                                              SingleItemList.SingleItem config, int adOffset)
    {
        // Passes the page items, the header items, the ad offset and the paging settings straight
        // to PagedSourceFactory, which builds the adapter context.
        return PagedSourceFactory.create(items, extrasItems, adOffset, params, config);
    }

    @Override
    public final void onSelected(int id)
    {
        // notify server
        if(mSyncConfig.getBoolean("sync-recent-read-manga"))
        {
            // This call only runs when the sync flag is on. It is independent of the call below:
            // neither waits for the other, and each has its own success and error handlers.
            addDisposable(AppComponentHolder
                    .instance
                    .appInjector
                    .getAppRepositoryManager()
                    .cacheRepository
                    .removeRecent(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(RecentPresenterToggleConsumer.INSTANCE,
                            RecentPresenterErrorConsumer.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
        // remove from the recent list
        addDisposable(AppComponentHolder
                .instance
                .appInjector
                .getAppRepositoryManager()
                .cacheRepository
                .markRecentRead(id)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(new RecentBooleanConsumer(this),
                        new RecentErrorConsumer2(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final DisplayConfig getNativeAd()
    {
        // The recent-list ad positions are read from the stored server ads config, under the
        // catalog native ad entry.
        return AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class).catalogNativeAd.positions.recent;
    }

    @Override
    public final PagingParams createItemFromSpec(GridLayoutConfig config)
    {
        // linesToShow must hold two integers joined by "-". For "3-5", indexOf gives 1, so the
        // first value is substring(0, 1) = "3" and the second is substring(2) = "5". A string with
        // no "-" or a non-number throws NumberFormatException.
        return new ItemPagingParams(Integer.parseInt(config.linesToShow.substring(0, config.linesToShow.indexOf("-"))),
                Integer.parseInt(config.linesToShow.substring(config.linesToShow.indexOf("-") + 1)),
                config.firstLineToShow, 0, 7);
    }

    @Subscribe(sticky = true)
    public void reloadItems(PlainBase event) {
        // Reloads with false whenever a PlainBase event is posted, including the sticky one
        // delivered at registration.
        this.load(false);
    }

    public static void onRecentRemoved(Boolean removed) {
        // Ignores the emitted value and only logs a debug line.
        log5.debug("Recent successfully removed from server.");
    }

    public static void onRemoveError(Throwable e) {
        log5.error(e, e.getMessage());
    }

    public static void onRemoveSuccess(RecentPresenter presenter, Boolean removed) {
        ((RecentContract.ActionListener) presenter.getView()).onMangaRemoved();
    }

    public static void onLoadError(RecentPresenter presenter, Throwable e) {
        ((RecentContract.ActionListener) presenter.getView()).onCancel();
    }
}
