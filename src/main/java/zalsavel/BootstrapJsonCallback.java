/*
 * Branch referral init listener bound to one BootstrapActivity; when Branch finishes initialising,
 * it passes the returned JSON payload and the BranchError unchanged to
 * BootstrapActivity.handleBranchLink together with that activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import org.json.JSONObject;

public final class BootstrapJsonCallback implements Branch.BranchReferralInitListener {
    private final BootstrapActivity activity;

    public BootstrapJsonCallback(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitFinished(JSONObject json, BranchError error) {
        BootstrapActivity.handleBranchLink(this.activity, json, error);
    }
}
