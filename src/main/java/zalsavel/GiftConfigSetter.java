/*
 * Stores a delivered config value into the giftConfig field of the captured GiftAdConfig holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class GiftConfigSetter implements AppConfigRepositoryImpl.ValueCallback {
    private final GiftAdConfig holder;

    public GiftConfigSetter(GiftAdConfig holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object value) {
        // A value of any other type throws ClassCastException, and null passes the cast and clears
        // the field.
        holder.giftConfig = (GiftConfig) value;
    }
}
