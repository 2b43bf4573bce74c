/*
 * Entry point for reporting a content issue, with one overload pair for BaseActivity and one for
 * BaseRxActivity. Each checks the account repository: when isGuest and isEmailVerified are both
 * true it starts ReportIssueActivity at once. Otherwise it shows a Cancel/Continue dialog whose
 * Continue button opens the account screen and, once that screen returns, calls
 * reportIssueWithExtra again with the same arguments. The two variants differ only in how the
 * result callback is registered.
 */
package zalsavel;

import android.content.DialogInterface;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.report_issue.ReportIssueActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

public final class ReportIssueHelper {

    /**
     * These values are passed as reportIssueType to name the screen the report comes from.
     */
    public static String mangaInfoType = "manga_info";

    public static String mangaViewerType = "manga_viewer";

    public static String characterListType = "character_list";

    public static String authorListType = "author_list";

    public static String characterDetailsType = "character_details";

    public static String authorDetailsType = "author_details";

    public static String mangaArtworkViewerType = "manga_artwork_viewer";

    public static String characterArtworkViewerType = "character_artwork_viewer";

    public static String authorArtworkViewerType = "author_artwork_viewer";

    /**
     * Overload that takes no extra and delegates with null.
     */
    public static void reportIssue(BaseActivity activity,
                                   String oid, String[] bindParams, String reportIssueType) {
        reportIssueWithExtra(activity, oid, bindParams, reportIssueType, null);
    }

    public static void reportIssueWithExtra(BaseActivity activity, String oid,
                                            String[] bindParams,
                                            String reportIssueType,
                                            String extra) {
        // The repository is fetched on every call, so the check reflects the account state at that
        // moment.
        UserAccountManager userManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
        // Both checks must be true to skip the dialog; for example, isGuest false with a verified
        // email still leads to the dialog.
        if (userManager.isGuest() && userManager.isEmailVerified()) {
            activity.startActivity(ReportIssueActivity.createIntent(activity, oid, bindParams,
                    reportIssueType, extra));
        } else {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            builder.setTitle(builder.getContext().getText(R.string.report_issue_account_title));
            builder.setMessage(builder.getContext().getText(R.string.report_issue_account_message));
            // Cancel has no listener, so it only closes the dialog and drops the report.
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            // open Dialog and start intent if user select `Continue`
            DialogInterface.OnClickListener positive = new ReportIssueDialogListener2(
                    activity,
                    userManager,
                    oid,
                    bindParams,
                    reportIssueType,
                    extra
            );
            // Continue hands all report arguments to the listener, which carries them through the
            // account screen and back into this method.
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), positive);
            builder.show();
        }
    }

    /**
     * Overload for BaseRxActivity; overload resolution picks the Rx variant of
     * reportIssueWithExtra below.
     */
    public static void reportIssue(BaseRxActivity activity, String oid, String[] bindParams, String reportIssueType) {
        reportIssueWithExtra(activity, oid, bindParams, reportIssueType, null);
    }

    /**
     * Package-private; ReportIssueRxResultListener, which is in the same package, calls it again
     * after the account screen returns.
     */
    static void reportIssueWithExtra(BaseRxActivity activity, String oid,
                                            String[] bindParams,
                                            String reportIssueType,
                                            String extra) {
        UserAccountManager userManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
        if (userManager.isGuest() && userManager.isEmailVerified()) {
            activity.startActivity(ReportIssueActivity.createIntent(activity, oid, bindParams,
                    reportIssueType, extra));
        } else {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            builder.setTitle(builder.getContext().getText(R.string.report_issue_account_title));
            builder.setMessage(builder.getContext().getText(R.string.report_issue_account_message));
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            // open Dialog and start intent if user select `Continue`
            DialogInterface.OnClickListener positive = new ReportIssueRxDialogListener(
                    activity,
                    userManager,
                    oid,
                    bindParams,
                    reportIssueType,
                    extra
            );
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), positive);
            builder.show();

        }
    }
}
