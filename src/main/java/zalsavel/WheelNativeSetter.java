/*
 * Stores a delivered config value into the nativeSettings field of the captured WheelSettings
 * holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class WheelNativeSetter implements AppConfigRepositoryImpl.ValueCallback {
    private final WheelSettings holder;

    public WheelNativeSetter(WheelSettings holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object value) {
        // A value of any other type throws ClassCastException, and null passes the cast and clears
        // the field.
        holder.nativeSettings = (WheelNative) value;
    }
}
