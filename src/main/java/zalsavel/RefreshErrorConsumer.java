/*
 * Rx error consumer holding one MRCloudReactNativeActivity; it casts each value to Throwable and
 * passes it, with that activity, to the static MRCloudReactNativeActivity.onRefreshFailed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer implements Consumer {
    private final MRCloudReactNativeActivity activity;

    public RefreshErrorConsumer(MRCloudReactNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        MRCloudReactNativeActivity.onRefreshFailed(this.activity, (Throwable) t);
    }
}
