/*
 * Stateless shared callable that picks the token to send for the current account.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import java.util.concurrent.Callable;

import zalsavel.AppComponentHolder;
import zalsavel.SubscriptionCache;
import zalsavel.UserAccountManager;

final class AnonymousTokenCallable<V> implements Callable<String> {
  public static final AnonymousTokenCallable INSTANCE = new AnonymousTokenCallable();

  @Override
  public final String call() {
    UserAccountManager repo = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    // Premium accounts use their access token; all others fall back to the anonymous id token
    // cached in the subscription config.
    return repo.isPremium() ? repo.getAccessToken() : SubscriptionCache.getSubscriptionConfig().getString("subscription-cached-anonymous-id-token");
  }
}
