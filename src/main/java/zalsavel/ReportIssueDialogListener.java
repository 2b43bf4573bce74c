/*
 * A dialog click listener that forwards the clicked dialog and button index to the static
 * NativeReportIssueSupportBridge.retrySubmitIssue, together with the six report fields and the
 * promise captured at construction.
 */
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
     * Unlike the submit consumers, this listener holds no activity; only the bridge, the report
     * fields and the promise are kept, and all are fixed at construction.
     */
    public ReportIssueDialogListener(NativeReportIssueSupportBridge bridge, String title, String description, String email, String category, String platform, String version, Promise promise) {
        this.bridge = bridge;
        this.title = title;
        this.description = description;
        this.email = email;
        this.category = category;
        this.platform = platform;
        this.version = version;
        this.promise = promise;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every button press goes to retrySubmitIssue with its button index unchanged, so telling
        // the buttons apart is left to that method.
        NativeReportIssueSupportBridge.retrySubmitIssue(this.bridge, this.title, this.description, this.email, this.category, this.platform, this.version, this.promise, dialog, which);
    }
}
