/*
 * Loads the recent-manga list for the edit screen and deletes chosen entries. fetchSource opens
 * the cache's recent cursor and maps it through wrapCursor into a ChapterListResponse backed by a
 * CursorPagedList using the shared RecentCursorMapper. buildMasterList passes sources, extras,
 * paging and ad settings to PagedSourceFactory. deleteSelection removes the ids from the local
 * cache and hands the outcome to EditRecentResultConsumer or onDeleteError. When recent-read
 * syncing is on, it also sends a separate server request whose result is only logged.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import zalsavel.EditRecentCursorMapper;
import zalsavel.EditRecentResultConsumer;
import android.database.Cursor;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AdapterContext;
import zalsavel.AppComponentHolder;
import zalsavel.BasePresenter3;
import zalsavel.ChapterListResponse;
import zalsavel.CursorPagedList;
import zalsavel.EditRecentContract;
import io.reactivex.internal.functions.Functions;
import zalsavel.ItemWrapper;
import zalsavel.Logger;
import io.reactivex.Observable;
import zalsavel.PagedSourceFactory;
import zalsavel.PagingParams;
import zalsavel.PresenterContract;
import zalsavel.RecentCursorMapper;
import zalsavel.RxTransformers;
import zalsavel.SingleItemList;
import zalsavel.SlotCollection;
import zalsavel.SyncSettingsMarker;
import zalsavel.EditRecentErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EditRecentPresenter extends BasePresenter3 implements EditRecentContract.Presenter {
    private static final Logger logger = Logger.createLogger().tag("RecentEdit").reset();

    /**
     * Filled by the app injector in the constructor; deleteSelection reads it to decide whether
     * the server request is also sent.
     */
    @Inject
    public SyncSettingsMarker mSyncConfig;

    private RecentCursorMapper itemMapper = new RecentCursorMapper();

    public EditRecentPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
        // Injection runs inside the constructor, before any other method can be called on the
        // presenter.
        AppComponentHolder.instance.appInjector.inject(this);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository
                .openRecentCursor(null)
                .map(new EditRecentCursorMapper(this));
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> list) {
        return null;
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> source, List<ItemWrapper> recentList, PagingParams pagingParams, SingleItemList.SingleItem singleItem, int adViewType) {
        return PagedSourceFactory.create(source, recentList, adViewType, pagingParams, singleItem);
    }

    @Override
    public final void deleteSelection(Collection<Integer> ids) {
        // Remote deletion only runs when recent-read syncing is enabled
        if (mSyncConfig.getBoolean("sync-recent-read-manga")) {
            // This subscription is not passed to addDisposable, and its outcome only reaches the
            // logger, never the view.
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository.markRecentsRead(ids)
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(EditRecentPresenter::logDeleteSuccess,
                            EditRecentErrorConsumer.INSTANCE,
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer());
        }
        // Local removal runs whether or not syncing is on, and it is the only result the view
        // hears about.
        Observable<Boolean> observable = AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository
                .removeRecents(ids)
                .observeOn(AndroidSchedulers.mainThread());

        // Tracked with addDisposable; a result goes to EditRecentResultConsumer, and an error goes
        // through onDeleteError to the view's onDeleteFailure.
        addDisposable(observable.compose(RxTransformers.getComputationTransformer())
                .subscribe(new EditRecentResultConsumer(this),
                        this::onDeleteError,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
        );
    }

    /**
     * Static forwarder to the private wrapCursor for callers that hold only the presenter.
     */
    public static ChapterListResponse wrapCursor(EditRecentPresenter presenter, Cursor cursor) {
        return presenter.wrapCursor(cursor);
    }

    public static void onDeleteSuccess(EditRecentPresenter presenter, Boolean success) {
        presenter.onDeleteSuccess(success);
    }

    private ChapterListResponse wrapCursor(Cursor cursor) {
        // A null cursor yields a response with no slot collection rather than an error.
        return cursor == null ? new ChapterListResponse((SlotCollection) null) :
                new ChapterListResponse(new CursorPagedList<>(cursor, itemMapper, reloader));
    }

    public static void logDeleteSuccess(Boolean value) {
        logger.warn("deleteSelection from server success");
    }

    public static void logDeleteError(Throwable throwable) {
        logger.info("deleteSelection from server faild: " + throwable);
    }

    private void onDeleteSuccess(Boolean success) {
        ((EditRecentContract.View) getView()).onDeleteSuccess();
    }

    public void onDeleteError(Throwable throwable) {
        ((EditRecentContract.View) getView()).onDeleteFailure();
    }

}
