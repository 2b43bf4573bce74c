/*
 * An RxJava Function that turns each emitted String into a report request. It calls
 * NativeReportIssueSupportBridge.createReportRequest with the captured title, description, email
 * and category, followed by the emitted String.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import io.reactivex.functions.Function;

public final class ReportIssueFunction implements Function {
    private final String title;
    private final String description;
    private final String email;
    private final String category;

    public ReportIssueFunction(String title, String description, String email, String category) {
        this.title = title;
        this.description = description;
        this.email = email;
        this.category = category;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Only four fields are captured here, with no platform or version; an item that is not a
        // String fails the cast with ClassCastException.
        return NativeReportIssueSupportBridge.createReportRequest(this.title, this.description, this.email, this.category, (String) obj);
    }
}
