/*
 * Stores a delivered config value into the googleProxy field of the captured ProfileSettings
 * holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class GoogleProxySetter implements AppConfigRepositoryImpl.ValueCallback {
    private final ProfileSettings holder;

    public GoogleProxySetter(ProfileSettings holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object value) {
        // A value of any other type throws ClassCastException, and null passes the cast and clears
        // the field.
        holder.googleProxy = (RequestConfig) value;
    }
}
