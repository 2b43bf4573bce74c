/*
 * An RxJava Consumer for errors on the repository submission path. It casts each item to Throwable
 * and passes it to NativeReportIssueSupportBridge.onSubmitRepositoryError, together with the
 * bridge, activity, six report fields and promise captured at construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class ReportIssueThrowableConsumer implements Consumer {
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
     * The report arguments are all Strings in the order title, description, email, category,
     * platform, version, with the promise last; a swapped pair would still compile.
     */
    public ReportIssueThrowableConsumer(NativeReportIssueSupportBridge bridge, BaseActivity activity, String title, String description, String email, String category, String platform, String version, Promise promise) {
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
        // This mirrors ReportIssueConsumer except that the error goes to onSubmitRepositoryError;
        // ReportIssueBooleanConsumerAlt feeds the matching onSubmitRepositoryResult.
        NativeReportIssueSupportBridge.onSubmitRepositoryError(this.bridge, this.activity, this.title, this.description, this.email, this.category, this.platform, this.version, this.promise, (Throwable) throwable);
    }
}
