package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import org.json.JSONObject;

/**
 * Passes the referral init JSON and error unchanged to handleBranchLink for this activity.
 */
public final class BootstrapJsonCallback implements ReferralClient.InitCallback {
    private final BootstrapActivity activity;

    public BootstrapJsonCallback(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitDone(JSONObject json, ReferralError error) {
        BootstrapActivity.handleBranchLink(this.activity, json, error);
    }
}
