package zalsavel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class GcmHandler extends Handler {
    private final GoogleCloudMessaging messaging;

    public GcmHandler(GoogleCloudMessaging paramGoogleCloudMessaging, Looper paramLooper) {
        super(paramLooper);
        this.messaging = paramGoogleCloudMessaging;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Null messages and payloads that are not an Intent are logged and dropped.
        if ((msg == null) || (!(msg.obj instanceof Intent))) {
            Log.w("GCM", "Dropping invalid message");
            return;
        }
        Intent localIntent = (Intent) msg.obj;
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(localIntent.getAction()))
        {
            GoogleCloudMessaging.ॱ(messaging).add(localIntent);
        } else if (!GoogleCloudMessaging.ˋ(messaging, localIntent)) {
            // When ˋ returns false, the intent is rebroadcast limited to the package name taken
            // from ˎ's result.
            localIntent.setPackage(GoogleCloudMessaging.ˎ(messaging).getPackageName());
            GoogleCloudMessaging.ˎ(messaging).sendBroadcast(localIntent);
        }
    }
}
