/*
 * Stateless error consumer, shared through INSTANCE, that casts each value to Throwable and passes
 * it to the static onPingUpdateError of MRCloudReactNativeActivity's nested fragment class.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class PingErrorConsumer implements Consumer {
    public static final PingErrorConsumer INSTANCE = new PingErrorConsumer();

    @Override
    public final void accept(Object t) {
        MRCloudReactNativeActivity.MRCloudReactNativeFragment.onPingUpdateError((Throwable) t);
    }
}
