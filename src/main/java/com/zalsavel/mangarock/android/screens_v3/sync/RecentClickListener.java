/*
 * Handles the recents row's right button. When the history syncer is enabled, it clears that
 * syncer's pending retry work and runs its retry runnable at once.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.RecentSyncManager;
import zalsavel.SyncCacheManager;
import zalsavel.SyncRetryHandler;

final class RecentClickListener implements View.OnClickListener {
  public static final RecentClickListener INSTANCE = new RecentClickListener();

  @Override
  public final void onClick(View it) {
    SyncCacheManager cacheManager = SyncCacheManager.INSTANCE;
    RecentSyncManager recentSyncer = SyncCacheManager.getHistorySyncer();
    Object[] objects = new Object[0];
    Intrinsics.checkParameterIsNotNull(objects, "params");
    // A disabled syncer ignores the click.
    if (recentSyncer.enabled) {
      SyncRetryHandler retryHandler = recentSyncer.scheduler;
      // A null token removes every queued callback and message, so no earlier scheduled retry
      // fires alongside the direct run below.
      retryHandler.handler.removeCallbacksAndMessages(null);
      retryHandler.state = SyncRetryHandler.RetryState.STOP;
      retryHandler.retryRunnable.run();
    }
  }
}
