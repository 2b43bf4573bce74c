/*
 * Activity-result callback that resumes a pending issue report for a BaseRxActivity. When the
 * result carries request code 9 and the account is still a guest, it calls the Rx variant of
 * ReportIssueHelper.reportIssueWithExtra again with the stored arguments.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

final class ReportIssueRxResultListener implements PreferenceManager.OnActivityResultListener {

    private final UserAccountManager userManager;
    private final BaseRxActivity activity;
    private final String oid;
    private final String[] messageParams;
    private final String startingPoint;
    private final String extra;

    public ReportIssueRxResultListener(UserAccountManager userManager,
                                     BaseRxActivity activity, String oid,
                                     String[] messageParams, String startingPoint,
                                     String extra) {
        this.userManager = userManager;
        this.activity = activity;
        this.oid = oid;
        this.messageParams = messageParams;
        this.startingPoint = startingPoint;
        this.extra = extra;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not examined, so leaving the account screen by any means resumes
        // the flow whenever the guest check passes.
        if (requestCode == 9 &&
                userManager.isGuest()) {
            // If the guest's email is still not verified, this call shows the Continue dialog
            // again rather than opening the report.
            ReportIssueHelper.reportIssueWithExtra(activity, oid, messageParams, startingPoint, extra);
        }
        return false;
    }
}
