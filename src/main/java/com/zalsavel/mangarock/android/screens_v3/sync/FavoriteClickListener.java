/*
 * Handles the favorites row's right button. When the favorites syncer is enabled, it clears that
 * syncer's pending retry work and runs its retry runnable at once.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

import zalsavel.FavoriteSyncManager;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.SyncCacheManager;
import zalsavel.SyncRetryHandler;

final class FavoriteClickListener implements View.OnClickListener {
  public static final FavoriteClickListener INSTANCE = new FavoriteClickListener();

  @Override
  public final void onClick(View it) {
    SyncCacheManager cacheManager = SyncCacheManager.INSTANCE;
    FavoriteSyncManager favoriteSyncer = SyncCacheManager.getFavoriteSyncer();
    Object[] objects = new Object[0];
    Intrinsics.checkParameterIsNotNull(objects, "params");
    // A disabled syncer ignores the click.
    if (favoriteSyncer.isEnabled) {
      SyncRetryHandler retryHandler = favoriteSyncer.scheduler;
      // A null token removes every queued callback and message, so no earlier scheduled retry
      // fires alongside the direct run below.
      retryHandler.handler.removeCallbacksAndMessages(null);
      retryHandler.state = SyncRetryHandler.RetryState.STOP;
      retryHandler.retryRunnable.run();
    }
  }
}
