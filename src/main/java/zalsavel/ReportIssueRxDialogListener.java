/*
 * Continue-button handler for a BaseRxActivity. It stores a ReportIssueRxResultListener under key
 * 9 in the activity's activityResultListeners map, creating that map on first use, and then opens
 * MRCloudReactNativeActivity for result with request code 9. The stored listener later resumes the
 * report with the same arguments.
 */
package zalsavel;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import kotlin.jvm.internal.Intrinsics;

final class ReportIssueRxDialogListener implements DialogInterface.OnClickListener {

    private final BaseRxActivity activity;
    private final UserAccountManager userManager;
    private final String oid;
    private final String[] messageParams;
    private final String startingPoint;
    private final String extra;

    public ReportIssueRxDialogListener(BaseRxActivity activity,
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
                new ReportIssueRxResultListener(
                        userManager, activity, oid, messageParams,
                        startingPoint, extra
                );
        // Both values were created just above, so these null checks cannot fail here.
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(listener, "callback");
        // The map is created lazily, so the first report on this activity still has a place to
        // store its callback.
        if (activity.activityResultListeners == null) {
            activity.activityResultListeners = new SparseArray<>();
        }
        SparseArray it = activity.activityResultListeners;
        // The map was assigned just above, so this branch is never taken.
        if (it == null) {
            Intrinsics.throwNpe();
        }
        // put replaces any listener already stored under 9, so only the most recent pending report
        // is kept.
        it.put(9, listener);
        // The listener is stored before the activity starts, and the same code 9 serves as both
        // map key and request code; ReportIssueRxResultListener also checks for 9.
        activity.startActivityForResult(intent, 9);
    }
}
