package com.zalsavel.mangarock.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalsavel.mangarock.android.data_sync.normal_sync.SyncDataReceiver;

/**
 * From Android N on, the manifest's connectivity receiver no longer gets CONNECTIVITY_ACTION, so
 * the app registers this one at run time: a change of connectivity restarts the cloud sync like
 * SyncDataReceiver does.
 */
public final class AppImplicitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            SyncDataReceiver.SyncEventPublisher.publish();
        }
    }
}
