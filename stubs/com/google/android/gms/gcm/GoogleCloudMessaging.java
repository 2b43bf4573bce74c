// Stand-in for Google Play services GCM (com.google.android.gms.gcm.GoogleCloudMessaging): no GCM service on
// this machine. Only the static accessors that the app's copy of its message handler calls: the queue of
// registration replies, whether a message was handed to a waiting caller, the context.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GoogleCloudMessaging {
    private final Context context;
    private final BlockingQueue<Intent> registrationReplies = new LinkedBlockingQueue<>();

    GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static BlockingQueue<Intent> registrationReplies(GoogleCloudMessaging messaging) {
        return messaging.registrationReplies;
    }

    /** No caller ever waits for a message here. */
    public static boolean deliverToWaitingCaller(GoogleCloudMessaging messaging, Intent intent) {
        return false;
    }

    public static Context context(GoogleCloudMessaging messaging) {
        return messaging.context;
    }
}
