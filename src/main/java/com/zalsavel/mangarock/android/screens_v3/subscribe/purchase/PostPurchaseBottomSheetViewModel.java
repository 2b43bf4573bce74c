package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import javax.inject.Inject;

import zalsavel.BaseViewModel;
import zalsavel.BillingService;
import zalsavel.AppComponentHolder;
import zalsavel.SubscriptionCache;
import zalsavel.SubscriptionStatus;
import zalsavel.UserAccountManager;

public final class PostPurchaseBottomSheetViewModel extends BaseViewModel {
  final BillingService repository;
  @Inject
  public UserAccountManager mAccountRepository;

  public PostPurchaseBottomSheetViewModel() {
    AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    repository = manager.configHelperRepository;
    // Fills mAccountRepository; the getters below depend on it.
    AppComponentHolder.instance.appComponent.inject(this);
  }

  public final String getAccountId() {
    // The object id is returned only for guest accounts; every other account gets an empty string.
    return mAccountRepository.isGuest() ? mAccountRepository.getObjectId() : "";
  }

  public final String getUserAvatar() {
    // Never returns null; a missing avatar becomes an empty string.
    return mAccountRepository.getUserAvatar() != null ? mAccountRepository.getUserAvatar() : "";
  }

  public final String getDisplayName() {
    return mAccountRepository.getDisplayName() != null ? mAccountRepository.getDisplayName() : "";
  }

  /**
   * True when the status is neither NORMAL nor EXPIRED_SOON, or when the cache marks the
   * subscription to cancel at period end.
   */
  public static boolean needsResubscribe() {
    AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    UserAccountManager accountRepository = manager.accountRepository;
    boolean isSubscribed = accountRepository.getSubscriptionStatus() == SubscriptionStatus.NORMAL
        || accountRepository.getSubscriptionStatus() == SubscriptionStatus.EXPIRED_SOON;
    boolean isCancelAtPeriodEnd = SubscriptionCache.getSubscriptionConfig().getBoolean("subscription-cached-is-cancel-at-period-end");
    return !isSubscribed || isCancelAtPeriodEnd;
  }

  public static final BillingService getRepository(PostPurchaseBottomSheetViewModel viewModel) {
    return viewModel.repository;
  }
}
