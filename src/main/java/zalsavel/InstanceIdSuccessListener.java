/*
 * Success listener for that same request. It casts the result to String and passes it to AppUtils,
 * which saves it under FirebaseAppInstanceId.
 */
package zalsavel;

import com.google.android.gms.tasks.OnSuccessListener;

final class InstanceIdSuccessListener implements OnSuccessListener {
    public static final InstanceIdSuccessListener INSTANCE = new InstanceIdSuccessListener();

    public InstanceIdSuccessListener() {
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUtils.onInstanceIdReceived((String) obj);
    }
}
