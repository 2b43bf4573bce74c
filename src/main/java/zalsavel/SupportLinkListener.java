/*
 * Link handler for the support text: whatever link is tapped, it opens the fixed support page in
 * CustomWebSupportActivity and returns true to mark the tap handled.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import kotlin.jvm.internal.Intrinsics;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;

final class SupportLinkListener implements BetterLinkMovementMethod.OnLinkClickListener {
    public static final SupportLinkListener instance = new SupportLinkListener();

    @Override
    public final boolean onClick(TextView textView, String url) {
        // Throws if the view is null.
        Intrinsics.checkExpressionValueIsNotNull(textView, "view");
        textView.getContext().startActivity(CustomWebSupportActivity.createIntent(textView.getContext(), "https://links.example/membership-support"));
        return true;
    }
}
