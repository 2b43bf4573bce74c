/*
 * An RxJava Consumer for errors from submitting an issue. It casts each item to Throwable and
 * passes it to NativeReportIssueSupportBridge.onSubmitIssueError, together with the bridge,
 * activity, all six report fields and the promise captured at construction.
 */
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
     * The six report arguments are all Strings, so the compiler cannot catch a swapped pair. They
     * must come in the order title, description, email, category, platform, version, with the
     * promise last, unlike the boolean consumers.
     */
    public ReportIssueConsumer(NativeReportIssueSupportBridge bridge, BaseActivity activity, String title, String description, String email, String category, String platform, String version, Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.email = email;
        this.category = category;
        this.platform = platform;
        this.version = version;
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // The handler receives the error together with the report fields, so it can act on the
        // failed submission without any other state.
        NativeReportIssueSupportBridge.onSubmitIssueError(this.bridge, this.activity, this.title, this.description, this.email, this.category, this.platform, this.version, this.promise, (Throwable) throwable);
    }
}
