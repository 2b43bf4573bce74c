/*
 * A deferred task that opens the cloud account screen from the captured context when it runs;
 * ResetAccountClickListener passes it to ParseInitializer.subscribe.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

final class CloudAccountLauncher implements Runnable {
    private final Context context;

    public CloudAccountLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        context.startActivity(new Intent(context, MRCloudReactNativeActivity.class));
    }
}
