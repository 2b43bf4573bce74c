/*
 * Click listener that sends the clicked view and its TermsAndPoliciesActivity to
 * TermsAndPoliciesActivity.openPrivacyPolicy, mirroring TermsClickListenerA, which calls
 * openTermsOfService.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.TermsAndPoliciesActivity;

public final class TermsClickListenerB implements View.OnClickListener {

    private final TermsAndPoliciesActivity activity;

    public TermsClickListenerB(TermsAndPoliciesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TermsAndPoliciesActivity.openPrivacyPolicy(activity, view);
    }
}
