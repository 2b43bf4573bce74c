package com.zalsavel.mangarock.android.screens_v3.subscribe;

import android.arch.lifecycle.ViewModel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;

import io.reactivex.Observable;
import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.BillingService;
import zalsavel.UserAccountManager;

/**
 * Membership screens' view model: loads the "offline" coupon, the price offer shown on the
 * landing and promotion pages.
 */
public final class SubscriptionMembershipViewModel extends ViewModel {
    final BillingService repository;
    @Inject
    public UserAccountManager mAccountRepository;

    public SubscriptionMembershipViewModel() {
        repository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().configHelperRepository;
        AppComponentHolder.instance.appInjector.inject(this);
    }

    public final Observable<Coupon> getOfflinePrice() {
        return repository.getCoupon("offline");
    }
}
