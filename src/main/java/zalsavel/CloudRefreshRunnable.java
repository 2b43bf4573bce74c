/*
 * Runnable that calls MRCloudReactNativeActivity.refreshCloudStatus for the activity captured at
 * construction, so that call can be handed to whatever runs it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

public final class CloudRefreshRunnable implements Runnable {
    private final MRCloudReactNativeActivity activity;

    public CloudRefreshRunnable(MRCloudReactNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRCloudReactNativeActivity.refreshCloudStatus(this.activity);
    }
}
