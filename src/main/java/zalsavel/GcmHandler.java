/*
 * Handler on the given Looper that routes Intents arriving as message objects for one
 * GoogleCloudMessaging instance. Registration intents are queued as registration replies. Other
 * intents go to a waiting caller, or, if none accepts them, are rebroadcast within the app's
 * package. Null messages, or messages without an Intent, are logged and dropped.
 */
package zalsavel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class GcmHandler extends Handler {
    private final GoogleCloudMessaging messaging;

    public GcmHandler(GoogleCloudMessaging messaging, Looper looper) {
        super(looper);
        this.messaging = messaging;
    }

    @Override
    public final void handleMessage(Message msg) {
        if ((msg == null) || (!(msg.obj instanceof Intent))) {
            Log.w("GCM", "Dropping invalid message");
            return;
        }
        Intent intent = (Intent) msg.obj;
        // equals is called on the constant, so a null action goes to the else branch instead of
        // failing.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()))
        {
            GoogleCloudMessaging.registrationReplies(messaging).add(intent);
        } else if (!GoogleCloudMessaging.deliverToWaitingCaller(messaging, intent)) {
            // When no caller takes it, the intent is rebroadcast limited to the package name of
            // the messaging context.
            intent.setPackage(GoogleCloudMessaging.context(messaging).getPackageName());
            GoogleCloudMessaging.context(messaging).sendBroadcast(intent);
        }
    }
}
