// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): topic changes are
// accepted and go nowhere (no push service here); deliver hands a message to the service that the app's manifest
// declares for com.google.firebase.MESSAGING_EVENT, as the push runtime does.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }

    /** Creates the declared messaging service on the calling thread and hands it the message; false when none is declared. */
    public static boolean deliver(Context context, RemoteMessage message) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(event, 0)) {
            FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name)
                    .getDeclaredConstructor().newInstance();
            java.lang.reflect.Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, context.getApplicationContext());
            service.onCreate();
            service.onMessageReceived(message);
            service.onDestroy();
            return true;
        }
        return false;
    }
}
