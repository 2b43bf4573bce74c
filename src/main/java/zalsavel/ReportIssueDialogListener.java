package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;

public final class ReportIssueDialogListener implements DialogInterface.OnClickListener {
    private final NativeReportIssueSupportBridge bridge;
    private final String title;
    private final String description;
    private final String email;
    private final String category;
    private final String platform;
    private final String version;
    private final Promise promise;

    /**
     * Holds no activity, unlike the consumers; the six strings bind in order to title through
     * version.
     */
    public ReportIssueDialogListener(NativeReportIssueSupportBridge bridge, String str, String str2, String str3, String str4, String str5, String str6, Promise promise2) {
        this.bridge = bridge;
        this.title = str;
        this.description = str2;
        this.email = str3;
        this.category = str4;
        this.platform = str5;
        this.version = str6;
        this.promise = promise2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and button index pass through unchanged along with the full report and the
        // promise.
        NativeReportIssueSupportBridge.retrySubmitIssue(this.bridge, this.title, this.description, this.email, this.category, this.platform, this.version, this.promise, dialog, which);
    }
}
