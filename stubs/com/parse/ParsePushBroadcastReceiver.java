// Stand-in for the Parse SDK (com.parse.ParsePushBroadcastReceiver): no Parse push service runs here; a push
// intent delivered on this machine shows the notification that getNotification builds (none by default).
package com.parse;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ParsePushBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_RECEIVE.equals(intent.getAction())) {
            Notification notification = getNotification(context, intent);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notification != null && manager != null) {
                manager.notify("Parse", (int) System.currentTimeMillis(), notification);
            }
        }
    }

    protected Notification getNotification(Context context, Intent intent) {
        return null;
    }
}
