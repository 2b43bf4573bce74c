/*
 * Click listener that, on each click, passes the held StripeCreditActivity and the clicked view to
 * StripeCreditActivity.validateAndSubmit.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.account.stripe_credit.StripeCreditActivity;

public final class StripeCreditClickListener implements View.OnClickListener {
    private final StripeCreditActivity activity;

    public StripeCreditClickListener(StripeCreditActivity stripeCreditActivity) {
        this.activity = stripeCreditActivity;
    }

    @Override
    public final void onClick(View view) {
        StripeCreditActivity.validateAndSubmit(this.activity, view);
    }
}
