package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class ReportIssueConsumer implements Consumer {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    private final String title;
    private final String description;
    private final String email;
    private final String category;
    private final String platform;
    private final String version;
    private final Promise promise;

    /**
     * String arguments bind in order to title, description, email, category, platform and version;
     * the promise comes last here.
     */
    public ReportIssueConsumer(NativeReportIssueSupportBridge bridge, BaseActivity activity2, String str, String str2, String str3, String str4, String str5, String str6, Promise promise2) {
        this.bridge = bridge;
        this.activity = activity2;
        this.title = str;
        this.description = str2;
        this.email = str3;
        this.category = str4;
        this.platform = str5;
        this.version = str6;
        this.promise = promise2;
    }

    @Override
    public final void accept(Object obj) {
        // Error path: every captured field plus the Throwable is forwarded, so onSubmitIssueError
        // receives the full report.
        NativeReportIssueSupportBridge.onSubmitIssueError(this.bridge, this.activity, this.title, this.description, this.email, this.category, this.platform, this.version, this.promise, (Throwable) obj);
    }
}
