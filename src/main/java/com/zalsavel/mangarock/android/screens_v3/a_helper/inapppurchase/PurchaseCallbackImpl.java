/*
 * Reacts to purchase outcomes for the manager's activity. A success marks the account logged in,
 * tracks an analytics event and shows a success dialog. A result call tracks a failure event and
 * also shows a snackbar when its flag is false.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.AccountSettings;
import zalsavel.DialogHelper;
import zalsavel.FirebaseAccount;
import zalsavel.PurchaseSuccessListener;

public final class PurchaseCallbackImpl implements IabManager.PurchaseCallback {
    final IabManager manager;

    @Override
    public final void onPurchaseSuccess() {
        BaseActivity baseActivity = (manager.activityRef != null) ? manager.activityRef.get() : null;
        // Both handlers stop here if the activity was collected or is finishing. In that case no
        // dialog, snackbar or analytics event is produced.
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        ((AccountSettings) FirebaseAccount.getInstance()).setLoggedIn(true);
        manager.mAnalyticsClient.trackEvent("User Actions", "Upgrade App", "onPurchaseSuccess", 1);
        DialogHelper.showPurchaseSuccessDialog(baseActivity, 0, R.string.purchase_successful_message, false, new PurchaseSuccessListener(baseActivity));
    }

    @Override
    public final void onPurchaseResult(boolean enabled) {
        BaseActivity baseActivity = (manager.activityRef != null) ? manager.activityRef.get() : null;
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        // The flag only decides whether the user sees the failure snackbar.
        if (!enabled) {
            baseActivity.showSnackbarRes(R.string.purchase_unsuccessful_message);
        }
        // This is tracked as a failure even when the flag is true and no snackbar was shown.
        manager.mAnalyticsClient.trackEvent("User Actions", "Upgrade App", "onPurchaseFailed", 1);
    }

    public PurchaseCallbackImpl(IabManager manager) {
        this.manager = manager;
    }
}
