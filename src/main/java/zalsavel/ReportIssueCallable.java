/*
 * A Callable that, when called, runs the static NativeReportIssueSupportBridge.uploadIssueFile
 * with the captured activity and title and returns its result; any exception it throws propagates
 * out of call().
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.concurrent.Callable;

public final class ReportIssueCallable implements Callable {
    private final BaseActivity activity;
    private final String title;

    public ReportIssueCallable(BaseActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final Object call() throws Exception {
        return NativeReportIssueSupportBridge.uploadIssueFile(this.activity, this.title);
    }
}
