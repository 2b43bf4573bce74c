package com.zalsavel.mangarock.android.screens_v3.subscribe;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;

import java.io.Serializable;

import io.reactivex.disposables.CompositeDisposable;
import zalsavel.AnalyticsLogger;
import zalsavel.PaymentFormBinding;
import zalsavel.PrefUtils;
import zalsavel.PromotionManager;
import zalsavel.RxTransformers;
import zalsavel.SubscriptionCache;
import zalsavel.SubscriptionTextBindings;

/**
 * The membership payment screen (fragment_subscribe_membership). It is opened with the class of
 * the screen it came from in the "START_FROM" extra. It shows the plan's price; Pay now sends the
 * subscription with the form's e-mail, and the purchase event that follows an accepted one closes it.
 */
public final class SubscribeMembershipActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PaymentFormBinding binding;
    private SubscriptionMembershipViewModel viewModel;
    private Class<?> startFrom;
    private Coupon coupon;

    public static final class SubscribeLauncher {
        private SubscribeLauncher() {
        }

        /** Opens the payment screen; a non-empty source logs the open event with the coupon. */
        public static void start(Context context, Class<? extends Activity> startFrom, String source) {
            if (source != null && !"".equals(source)) {
                AnalyticsLogger.logSubscriptionPaymentOpen(source, PromotionManager.getCouponId());
            }
            Intent intent = new Intent(context, SubscribeMembershipActivity.class);
            intent.putExtra("START_FROM", (Serializable) startFrom);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, Class<? extends Activity> startFrom, String source) {
        SubscribeLauncher.start(context, startFrom, source);
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(PrefUtils.getInt("app-theme-config-value", 0) == 0 ? R.style.MRLightBlueTheme_NoActionBar : R.style.MRDarkBlueTheme_NoActionBar);
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_subscribe_membership);
        viewModel = ViewModelProviders.of(this).get(SubscriptionMembershipViewModel.class);
        // The membership link opens this screen without the extra; links are followed from the
        // main screen.
        startFrom = (Class<?>) getIntent().getSerializableExtra("START_FROM");
        if (startFrom == null) {
            startFrom = MainActivity.class;
        }
        binding.topMessageCard.setVisibility(View.GONE);
        binding.cardForm.setRequiredFields(this, true, true, true, false, true, getString(R.string.pay_now));
        binding.cardForm.setOnCardFormSubmitListener(() -> binding.payNowText.performClick());
        binding.payNowText.setText(R.string.pay_now);
        binding.payNowText.setOnClickListener(v -> {
            binding.cardForm.validate();
            if (binding.cardForm.isValid()) {
                pay();
            }
        });
        SubscriptionTextBindings.SubscriptionTextBinder.setTermsText(binding.termText);
        SubscriptionTextBindings.SubscriptionTextBinder.setSupportText(binding.supportText);
        SubscriptionTextBindings.SubscriptionTextBinder.setEmailText(binding.emailToText);
        disposables.add(viewModel.getOfflinePrice()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(this::showPrice, this::showError));
        // A purchase event finishes this screen (it is one of the subscribe screens).
        disposables.add(SubscriptionCache.Companion.observeEvents(getSupportFragmentManager(), this));
    }

    /**
     * The cached plan price less the coupon's percentage; a coupon with a duration also shows
     * its months at the full price, as the landing page does.
     */
    private void showPrice(Coupon coupon) {
        this.coupon = coupon;
        int months = coupon.getStripeCoupon() != null ? coupon.getStripeCoupon().getDurationInMonths() : 0;
        int percentOff = months != 0 ? (int) coupon.getStripeCoupon().getPercentOff() : 0;
        binding.loadingBar.setVisibility(View.GONE);
        binding.subscriptionPriceText.setText(viewModel.repository.getCardBrand(percentOff));
        binding.subscriptionOfferText.setVisibility(months != 0 ? View.VISIBLE : View.GONE);
        if (months != 0) {
            binding.subscriptionOfferText.setText(getResources().getQuantityString(R.plurals.subscription_promotion_price_quantity, months, months, viewModel.repository.getCustomerId()));
        }
    }

    /** Sends the subscription, with the coupon's token when the offer has one. */
    private void pay() {
        String couponToken = coupon != null ? coupon.getToken() : null;
        binding.topMessageCard.setVisibility(View.GONE);
        binding.payNowText.setEnabled(false);
        binding.loadingBar.setVisibility(View.VISIBLE);
        disposables.add(viewModel.repository.subscribe(!TextUtils.isEmpty(couponToken), binding.cardForm.getEmail(), couponToken)
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(response -> SubscriptionCache.postPurchaseEvent(startFrom), this::showError));
    }

    /** The server's refusal or a failed load, in the message card at the top. */
    private void showError(Throwable error) {
        binding.loadingBar.setVisibility(View.GONE);
        binding.payNowText.setEnabled(true);
        binding.titleText.setText(error.getMessage());
        binding.topMessageCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
