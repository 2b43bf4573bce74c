/*
 * Turns a local count pair, read as favorites first and recents second, into an Observable that
 * builds the sync screen's row models on subscription. Which rows appear depends on the stored
 * status from InitialSyncHelper and on whether initial sync was already triggered. Each data row
 * shows its syncer's state, replaced by no-internet when offline, and gets its own click listener
 * singleton. The fragment is handed to every model and supplies the Context used to format titles.
 * updatedCounts fills the reading-progress title.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import zalsavel.FavoriteSyncManager;
import io.reactivex.functions.Function;
import zalsavel.InitialSyncHelper;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import android.util.Pair;
import zalsavel.ReadingHistorySyncManager;
import zalsavel.RecentSyncManager;
import zalsavel.SyncCacheManager;
import zalsavel.SyncControllerBase;
import zalsavel.SyncDataItemModel;
import zalsavel.SyncFailInitialModel;
import zalsavel.SyncHeadLineModel;
import zalsavel.SyncMessageModel;
import zalsavel.SyncNoInternetModel;
import zalsavel.SyncStatus;

final class LocalSyncMapper<T, V> implements Function {
  /**
   * Owner passed to every row model; its Context is read each time the callable runs, and a null
   * Context leaves at most the no-internet banner in the list.
   */
  final SyncViewFragment fragment;

  /**
   * Counts for the reading row title, formatted second then first; null leaves that title empty.
   */
  final Pair updatedCounts;

  @Override
  public final Observable apply(Object o) {
    final Pair local =(Pair) o;
    Intrinsics.checkParameterIsNotNull(local, "local");

    // fromCallable defers building the rows until subscription, so statuses and network checks
    // reflect that moment rather than when apply was called.
    return Observable.fromCallable(new Callable() {
      @Override
      public final ArrayList<SyncControllerBase> call() {
        boolean initialSyncFailed;
        boolean storedOffline;
        ArrayList<SyncControllerBase> models = new ArrayList();
        SyncStatus syncState = InitialSyncHelper.getSyncStatus();

        // storedOffline marks a stored offline status. It forces every row's status to no-internet, whatever
        // the live network check says.
        if (syncState != SyncStatus.NO_INTERNET_CONNECTION && syncState != SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET) {
          storedOffline = false;
        } else {
          storedOffline = true;
        }

        if (storedOffline) {
          // The banner is added first, so when present it sits above every other row.
          models.add(new SyncNoInternetModel(fragment).setLabelText("NO_INTERNET_ERROR"));
        }

        Context context = fragment.getContext();
        if (context != null) {
          // Once initial sync has been triggered, nothing past the optional banner is added. For
          // example, stored status INITIAL_SYNC_FAIL_AND_NO_INTERNET with initial sync not
          // triggered gives banner, headline and fail row, in that order.
          if (!InitialSyncHelper.isInitialSyncTriggered()) {

            models.add((new SyncHeadLineModel(fragment))
                .setLabelText("SYNC_STATUS")
                .setTitle(context.getString(R.string.data_sync_status)));

            // Both failure statuses count, including the one that is also offline.
            if (syncState != SyncStatus.INITIAL_SYNC_FAIL && syncState != SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET) {
              initialSyncFailed = false;
            } else {
              initialSyncFailed = true;
            }

            if (initialSyncFailed) {
              models.add(new SyncFailInitialModel(fragment).setLabelText(syncState.toString()));
            } else {

              // local.first fills the favorites title as a manga count.
              SyncDataItemModel syncDataItemModel = (new SyncDataItemModel(fragment))
                  .setSubTitle("FAVORITE")
                  .setLeftIcon(R.drawable.v3_vector_ic_favorite)
                  .setTitleResource(R.string.data_sync_favorite_manga)
                  .setTitle(context.getString(R.string.common_number_of_manga, local.first));
              SyncStatus syncStatus;
              if (storedOffline) {
                syncStatus = SyncStatus.NO_INTERNET_CONNECTION;
              } else {
                SyncCacheManager cacheManager = SyncCacheManager.INSTANCE;
                FavoriteSyncManager syncProgress = SyncCacheManager.getFavoriteSyncer();
                // Even when no offline status is stored, a failed live network check still shows
                // no-internet; otherwise the syncer's own state is shown.
                if (NetworkUtils.isOnline()) {
                  syncStatus = syncProgress.syncState;
                } else {
                  syncStatus = SyncStatus.NO_INTERNET_CONNECTION;
                }
              }

              syncDataItemModel = syncDataItemModel.setStatus(syncStatus).setOnRightClick((View.OnClickListener)FavoriteClickListener.INSTANCE);
              SyncCacheManager cacheManager = SyncCacheManager.INSTANCE;
              FavoriteSyncManager favoriteSyncer = SyncCacheManager.getFavoriteSyncer();
              SyncStatus syncStatus2;
              if (NetworkUtils.isOnline()) {
                syncStatus2 = favoriteSyncer.syncState;
              } else {
                syncStatus2 = SyncStatus.NO_INTERNET_CONNECTION;
              }
              // Clickability is worked out apart from the shown status and ignores storedOffline:
              // it is true only when the live state is FAILED. Stored offline, device online and
              // favorites syncer FAILED shows no-internet yet stays clickable.
              boolean finalClickable = false;
              if (syncStatus2 == SyncStatus.FAILED) {
                finalClickable = true;
              }
              models.add(syncDataItemModel.setRightClickable(finalClickable));
              // The recents row repeats the favorites pattern with local.second and the history
              // syncer.
              syncDataItemModel = new SyncDataItemModel(fragment)
                  .setSubTitle("RECENT")
                  .setLeftIcon(R.drawable.vector_ic_bottom_bar_recent)
                  .setTitleResource(R.string.recent_search_Recent)
                  .setTitle(context.getString(R.string.common_number_of_manga, local.second));
              if (storedOffline) {
                syncStatus = SyncStatus.NO_INTERNET_CONNECTION;
              } else {
                SyncCacheManager cacheManager2 = SyncCacheManager.INSTANCE;
                RecentSyncManager historySyncer = SyncCacheManager.getHistorySyncer();
                if (NetworkUtils.isOnline()) {
                  syncStatus = historySyncer.syncState;
                } else {
                  syncStatus = SyncStatus.NO_INTERNET_CONNECTION;
                }
              }

              syncDataItemModel = syncDataItemModel.setStatus(syncStatus).setOnRightClick((View.OnClickListener)RecentClickListener.INSTANCE);
              SyncCacheManager cacheManager2 = SyncCacheManager.INSTANCE;
              RecentSyncManager historySyncer = SyncCacheManager.getHistorySyncer();
              if (NetworkUtils.isOnline()) {
                syncStatus2 = historySyncer.syncState;
              } else {
                syncStatus2 = SyncStatus.NO_INTERNET_CONNECTION;
              }

              finalClickable = false;
              if (syncStatus2 == SyncStatus.FAILED) {
                finalClickable = true;
              }
              models.add(syncDataItemModel.setRightClickable(finalClickable));
              // The reading row reads state through the chapter syncer's getSyncState, and its
              // title comes from updatedCounts rather than local.
              syncDataItemModel = (new SyncDataItemModel(fragment))
                  .setSubTitle("READING")
                  .setLeftIcon(R.drawable.v3_vector_ic_reading_progress)
                  .setTitleResource(R.string.data_sync_reading_progress)
                  .setTitle(updatedCounts == null ? "" : context.getString(
                      R.string.manga_updated_sync_msg, updatedCounts.second, updatedCounts.first));
              if (storedOffline) {
                syncStatus = SyncStatus.NO_INTERNET_CONNECTION;
              } else {
                SyncCacheManager cacheManager3 = SyncCacheManager.INSTANCE;
                ReadingHistorySyncManager readingSyncer = SyncCacheManager.getChapterSyncer();
                if (NetworkUtils.isOnline()) {
                  syncStatus = readingSyncer.getSyncState();
                } else {
                  syncStatus = SyncStatus.NO_INTERNET_CONNECTION;
                }
              }

              syncDataItemModel = syncDataItemModel.setStatus(syncStatus).setOnRightClick((View.OnClickListener)ReadingClickListener.INSTANCE);
              SyncCacheManager cacheManager3 = SyncCacheManager.INSTANCE;
              ReadingHistorySyncManager readingSyncer = SyncCacheManager.getChapterSyncer();
              if (NetworkUtils.isOnline()) {
                syncStatus2 = readingSyncer.getSyncState();
              } else {
                syncStatus2 = SyncStatus.NO_INTERNET_CONNECTION;
              }

              finalClickable = false;
              if (syncStatus2 == SyncStatus.FAILED) {
                finalClickable = true;
              }
              models.add(syncDataItemModel.setRightClickable(finalClickable));
              // The settings row has no syncer: it shows COMPLETED unless stored offline, and its
              // right button is disabled and given the do-nothing listener.
              models.add((new SyncDataItemModel(fragment))
                  .setSubTitle("SETTINGS")
                  .setLeftIcon(R.drawable.v3_vector_more_settings)
                  .setTitleResource(R.string.data_sync_settting_preferences)
                  .setTitle("")
                  .setStatus(storedOffline ? SyncStatus.NO_INTERNET_CONNECTION : SyncStatus.COMPLETED)
                  .setOnRightClick((View.OnClickListener)NoOpClickListener.INSTANCE)
                  .setRightClickable(false));
              // The message row closes the list whenever the data rows are built.
              models.add(((new SyncMessageModel(fragment)).setLabelText("MESSAGE")));

            }
          }
        }

        return models;
      }
    });
  }

  /**
   * Both values are captured once and reused each time the returned Observable is subscribed.
   */
  LocalSyncMapper(SyncViewFragment fragment, Pair updatedCounts) {
    this.fragment = fragment;
    this.updatedCounts = updatedCounts;
  }
}
