/*
 * Click listener that opens CustomWebSupportActivity at the contentWarning.learnMoreActionLink of
 * the CategoryConfig read under the key "server-black-list-config".
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import kotlin.jvm.internal.Intrinsics;

final class ContentWarningClickListener implements View.OnClickListener {
    public static final ContentWarningClickListener INSTANCE = new ContentWarningClickListener();

    /**
     * The config is fetched on every click rather than cached, so a changed config applies from
     * the next click, and the clicked view's context starts the activity.
     */
    public final void onClick(View it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Context context = it.getContext();
        context.startActivity(CustomWebSupportActivity.createIntent(context,
                ((CategoryConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class)).contentWarning.learnMoreActionLink));
    }
}
