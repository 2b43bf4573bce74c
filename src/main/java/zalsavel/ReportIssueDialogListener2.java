/*
 * Continue-button handler for the report-issue account prompt on a BaseActivity. It opens
 * MRCloudReactNativeActivity and registers a ReportIssueResultListener carrying the same report
 * arguments, so that the report can be resumed after that screen returns.
 */
package zalsavel;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

final class ReportIssueDialogListener2 implements DialogInterface.OnClickListener {

    private final BaseActivity activity;
    private final UserAccountManager userManager;
    private final String oid;
    private final String[] messageParams;
    private final String startingPoint;
    private final String extra;

    public ReportIssueDialogListener2(BaseActivity activity,
                                     UserAccountManager userManager,
                                     String oid, String[] messageParams,
                                     String startingPoint, String extra) {
        this.activity = activity;
        this.userManager = userManager;
        this.oid = oid;
        this.messageParams = messageParams;
        this.startingPoint = startingPoint;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, MRCloudReactNativeActivity.class);
        PreferenceManager.OnActivityResultListener listener =
                new ReportIssueResultListener(
                        userManager, activity, oid, messageParams,
                        startingPoint, extra
                );
        // Request code 9 has to match the code that ReportIssueResultListener checks; with any
        // other code the stored listener would ignore the result, and the report would not be
        // resumed.
        activity.startActivityWithCallback(intent, 9, listener);
    }
}
