/*
 * Exposes local notification scheduling to JavaScript under the NativeAppNotification module. It
 * turns an absolute time into a delay for NativeNotificationJob and cancels by message id. Both
 * methods resolve true once the job call returns.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.NativeNotificationJob;

public class NativeAppNotificationBridge extends ReactContextBaseJavaModule {

    public NativeAppNotificationBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAppNotification";
    }

    @ReactMethod
    public void scheduleLocalNotification(final String name, final String messageId, final String title, final String message, final double time, final String data, final String category, final Promise promise) {
        // The time argument is epoch milliseconds. For example, now plus 60000 gives a 60000 ms
        // delay, and any fraction is dropped by the long cast. A time in the past gives a negative
        // delay.
        long nextTimeInMillis = (long) (time - System.currentTimeMillis());
        // The data argument is not passed on; only the id, title, message, category and delay
        // reach the job.
        NativeNotificationJob.schedule(messageId, title, message, category, nextTimeInMillis);

        promise.resolve(true);
    }

    @ReactMethod
    public void cancelLocalNotification(final String name, final String messageId, final Promise promise) {
        // The message id given at scheduling time is the key used to cancel.
        NativeNotificationJob.cancel(messageId);
        promise.resolve(true);
    }
}
