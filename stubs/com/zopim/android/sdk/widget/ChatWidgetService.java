// Stand-in for Zopim chat (ChatWidgetService): the floating chat widget, which never shows here.
package com.zopim.android.sdk.widget;

public final class ChatWidgetService {
    private ChatWidgetService() {
    }

    public static void disable() {
    }
}
