/*
 * An RxJava Consumer for the boolean outcome of submitting an issue. It casts each item to Boolean
 * and forwards it to NativeReportIssueSupportBridge.onSubmitIssueResult, together with the bridge,
 * activity, promise and all six report fields captured at construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class ReportIssueBooleanConsumer implements Consumer {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    private final Promise promise;
    private final String title;
    private final String description;
    private final String email;
    private final String category;
    private final String platform;
    private final String version;

    /**
     * Every report field is kept so that the result handler receives the full report alongside the
     * outcome, even though the stream itself carries only the Boolean.
     */
    public ReportIssueBooleanConsumer(NativeReportIssueSupportBridge bridge, BaseActivity activity, Promise promise, String title, String description, String email, String category, String platform, String version) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
        this.title = title;
        this.description = description;
        this.email = email;
        this.category = category;
        this.platform = platform;
        this.version = version;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is to the boxed Boolean, so nothing is unboxed here; an item that is not a
        // Boolean throws ClassCastException before the handler is reached.
        NativeReportIssueSupportBridge.onSubmitIssueResult(this.bridge, this.activity, this.promise, this.title, this.description, this.email, this.category, this.platform, this.version, (Boolean) obj);
    }
}
