/*
 * Rx consumer holding one MRCloudReactNativeActivity; it casts each value to Boolean and passes
 * it, with that activity, to the static MRCloudReactNativeActivity.onRefreshSucceeded.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class RefreshSuccessConsumer implements Consumer {
    private final MRCloudReactNativeActivity activity;

    public RefreshSuccessConsumer(MRCloudReactNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        MRCloudReactNativeActivity.onRefreshSucceeded(this.activity, (Boolean) t);
    }
}
