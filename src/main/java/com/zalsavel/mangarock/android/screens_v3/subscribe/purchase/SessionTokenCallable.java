/*
 * Callable that reads the account's current access token and stores it in the subscription cache
 * as the second cached id, returning Unit.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import java.util.concurrent.Callable;

import zalsavel.SubscriptionCache;
import zalsavel.UserAccountManager;
import kotlin.Unit;

final class SessionTokenCallable implements Callable<Unit> {
  final PostPurchaseBottomSheetViewModel viewModel;

  SessionTokenCallable(PostPurchaseBottomSheetViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Unit call() {
    SubscriptionCache.Companion companion = SubscriptionCache.companion;
    UserAccountManager repo = viewModel.mAccountRepository;
    // Read at call time, so it saves whichever token the account manager holds then.
    String sessionToken = repo.getAccessToken();
    // mask 5 leaves the first and third arguments at their defaults
    SubscriptionCache.Companion.saveCachedIds$default(companion, null, sessionToken, null, 5);
    return Unit.INSTANCE;
  }
}
