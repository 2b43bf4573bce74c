package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import io.reactivex.functions.Function;

public final class ReportIssueFunction implements Function {
    private final String title;
    private final String description;
    private final String email;
    private final String category;

    public ReportIssueFunction(String str, String str2, String str3, String str4) {
        this.title = str;
        this.description = str2;
        this.email = str3;
        this.category = str4;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Each item must be a String and is passed after the four captured fields to
        // createReportRequest.
        return NativeReportIssueSupportBridge.createReportRequest(this.title, this.description, this.email, this.category, (String) obj);
    }
}
