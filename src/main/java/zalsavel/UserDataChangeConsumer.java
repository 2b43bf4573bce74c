/*
 * Rx consumer bound to one fragment of MRCloudReactNativeActivity's nested fragment class; it
 * casts each value to Boolean and passes it, with that fragment, to the static onUserDataUpdated.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class UserDataChangeConsumer implements Consumer {
    private final MRCloudReactNativeActivity.MRCloudReactNativeFragment fragment;

    public UserDataChangeConsumer(MRCloudReactNativeActivity.MRCloudReactNativeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        MRCloudReactNativeActivity.MRCloudReactNativeFragment.onUserDataUpdated(this.fragment, (Boolean) t);
    }
}
