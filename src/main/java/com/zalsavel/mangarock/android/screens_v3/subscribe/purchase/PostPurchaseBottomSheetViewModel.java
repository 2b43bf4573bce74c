/*
 * View model for the post-purchase sheet that exposes the account's id, avatar and name, with
 * empty strings in place of missing values, and holds the reactive helpers used for purchase
 * checks. The constructor takes the billing service from the app's repository manager and then
 * injects mAccountRepository. Field initializers run before that, but the helpers only keep a
 * reference to this view model and read its state when called.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;
import kotlin.Unit;

import javax.inject.Inject;

import zalsavel.BillingService;
import zalsavel.AppComponentHolder;
import zalsavel.SubscriptionCache;
import zalsavel.SubscriptionStatus;
import zalsavel.UserAccountManager;

public final class PostPurchaseBottomSheetViewModel extends ViewModel {
  final BillingService repository;
  @Inject
  public UserAccountManager mAccountRepository;
  final Callable<Unit> logoutCallable = new SessionTokenCallable(this);
  final Function<Object, Observable<Boolean>> accountIdMapper = new AccountIdMapper(this);
  /**
   * Shared stateless instance, so every view model holds the same callable.
   */
  final Callable<String> pendingPurchaseCallable = AnonymousTokenCallable.INSTANCE;
  final Function<Object, Observable<Boolean>> verifyPurchaseMapper = new FirebaseTokenMapper(this);
  final Function<Object, Observable<Boolean>> applyPurchaseMapper = new ConditionalAccountFetcher(this);

  public PostPurchaseBottomSheetViewModel() {
    AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    repository = manager.configHelperRepository;
    AppComponentHolder.instance.appInjector.inject(this);
  }

  public final String getAccountId() {
    // The user id is returned only when isGuest() is true; every other account gets an empty
    // string.
    return mAccountRepository.isGuest() ? mAccountRepository.getUserId() : "";
  }

  public final String getUserAvatar() {
    return mAccountRepository.getAvatarUrl() != null ? mAccountRepository.getAvatarUrl() : "";
  }

  public final String getDisplayName() {
    return mAccountRepository.getUserName() != null ? mAccountRepository.getUserName() : "";
  }

  public static boolean needsResubscribe() {
    AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    UserAccountManager accountRepository = manager.accountRepository;
    boolean isSubscribed = accountRepository.getSubscriptionStatus() == SubscriptionStatus.NORMAL
        || accountRepository.getSubscriptionStatus() == SubscriptionStatus.EXPIRED_SOON;
    // Example: status EXPIRED_SOON with the cancel-at-period-end flag set still returns true;
    // NORMAL without the flag returns false.
    boolean isCancelAtPeriodEnd = SubscriptionCache.getSubscriptionConfig().getBoolean("subscription-cached-is-cancel-at-period-end");
    return !isSubscribed || isCancelAtPeriodEnd;
  }

  public static final BillingService getRepository(PostPurchaseBottomSheetViewModel viewModel) {
    return viewModel.repository;
  }
}
