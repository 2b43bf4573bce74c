/*
 * Click listener that sends the clicked view and its TermsAndPoliciesActivity to
 * TermsAndPoliciesActivity.openTermsOfService, while TermsClickListenerB does the same for
 * openPrivacyPolicy.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.TermsAndPoliciesActivity;

public final class TermsClickListenerA implements View.OnClickListener {

    private final TermsAndPoliciesActivity activity;

    public TermsClickListenerA(TermsAndPoliciesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TermsAndPoliciesActivity.openTermsOfService(activity, view);
    }
}
