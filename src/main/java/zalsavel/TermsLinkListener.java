/*
 * Link handler for the terms text that opens CustomWebSupportActivity on one of two fixed pages
 * and reports every tap as handled.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import kotlin.jvm.internal.Intrinsics;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;

final class TermsLinkListener implements BetterLinkMovementMethod.OnLinkClickListener {
    public static final TermsLinkListener instance = new TermsLinkListener();

    @Override
    public final boolean onClick(TextView textView, String url) {
        // Only an exact match between the link value and this fixed id opens the terms page. Any
        // other value, including null, opens the privacy page.
        if (Intrinsics.areEqual((Object) url, (Object) "360025452452")) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "view");
            textView.getContext().startActivity(CustomWebSupportActivity.createIntent(textView.getContext(), "https://links.example/terms"));
        } else {
            Intrinsics.checkExpressionValueIsNotNull(textView, "view");
            textView.getContext().startActivity(CustomWebSupportActivity.createIntent(textView.getContext(), "https://links.example/privacy"));
        }
        return true;
    }
}
