package com.zalsavel.mangarock.android.data_sync.normal_sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zalsavel.Logger2;
import zalsavel.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ReadingHistorySyncManager;
import zalsavel.RxSubjects;
import zalsavel.SyncCacheManager;
import zalsavel.SyncEvent;
import zalsavel.SyncStatus;

/**
 * BroadcastReceiver which receives events when the connection status changes.
 * When online, it starts the reading and history sync again and retries the chapter sync if it failed,
 * then publishes a sync event.
 */
public final class SyncDataReceiver extends BroadcastReceiver {
    /**
     * Holds a SyncEventPublisher created when the class loads; publish() itself is static, so
     * callers can also use it without this field.
     */
    public static final SyncEventPublisher INSTANCE = new SyncEventPublisher();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only connectivity-change broadcasts reach publish(). A null intent is compared as a null
        // action and so never matches.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.net.conn.CONNECTIVITY_CHANGE")) {
            SyncEventPublisher.publish();
        }
    }

    public static final class SyncEventPublisher {
        private SyncEventPublisher() {
        }

        public static void publish() {
            // The sync event below is published even when offline; only the three syncers are
            // skipped.
            if (NetworkUtils.isOnline()) {
                SyncCacheManager.getReadingSyncer().syncFavorites();
                SyncCacheManager.getHistorySyncer().runSync(new Object[0]);
                ReadingHistorySyncManager syncManager = SyncCacheManager.getChapterSyncer();
                // Being offline counts as its own state, regardless of the stored sync state
                if ((!NetworkUtils.isOnline() ? SyncStatus.NO_INTERNET_CONNECTION : syncManager.getSyncState()) == SyncStatus.FAILED) {
                    // The chapter syncer is retried only from FAILED, and only if the device is
                    // still online at this second check.
                    SyncCacheManager.getChapterSyncer().syncReadChapters();
                }
            }
            Logger2.logger.log("SyncDataReceiver --- PublishSyncEvents", new Object[0]);
            RxSubjects.getSourceSubject().onNext(new SyncEvent());
        }
    }
}
