package com.mireto.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import zalsavel.MobileSdk;

/**
 * One-shot receiver that defers SDK initialization until a network is connected.
 */
public class ConnectionWaitReceiver extends BroadcastReceiver {

    public static final String TAG = ConnectionWaitReceiver.class.getSimpleName();

    private final MobileSdk callback;

    public ConnectionWaitReceiver(MobileSdk sdk) {
        this.callback = sdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // Unregisters before initializing so a later broadcast cannot start initialization
                // again. While offline it stays registered.
                context.unregisterReceiver(this);
                this.callback.initialize(this.callback.context, this.callback.clientKey, this.callback.extras, this.callback.initCallback);
            }
        } catch (Exception e) {
            // Errors are reported but not flushed.
            MobileSdk.getInstance().reportError(getClass(), e);
        }
    }
}
