/*
 * Handles the reading-progress row's right button. When the chapter syncer is active, it clears
 * that syncer's pending retry work and runs its retry runnable at once.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.ReadingHistorySyncManager;
import zalsavel.SyncCacheManager;
import zalsavel.SyncRetryHandler;

final class ReadingClickListener implements View.OnClickListener {
  public static final ReadingClickListener INSTANCE = new ReadingClickListener();

  @Override
  public final void onClick(View it) {
    SyncCacheManager cacheManager = SyncCacheManager.INSTANCE;
    ReadingHistorySyncManager readingSyncer = SyncCacheManager.getChapterSyncer();
    Object[] objects = new Object[0];
    Intrinsics.checkParameterIsNotNull(objects, "params");
    // An inactive syncer ignores the click.
    if (readingSyncer.getActive()) {
      SyncRetryHandler retryHandler = readingSyncer.getSyncScheduler();
      // A null token removes every queued callback and message; STOP is set before the direct run,
      // so no scheduled retry also fires.
      retryHandler.handler.removeCallbacksAndMessages(null);
      retryHandler.state = SyncRetryHandler.RetryState.STOP;
      retryHandler.retryRunnable.run();
    }
  }
}
