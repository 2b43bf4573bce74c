/*
 * Setter callback that casts the value it gets to ConnectionConfig and stores it in the captured
 * ConfigSet's miscConfig field; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigValueSetter implements AppConfigRepositoryImpl.Setter {
    private final ConfigSet configSet;

    public AppConfigValueSetter(ConfigSet configSet) {
        this.configSet = configSet;
    }

    @Override
    public final void set(Object obj) {
        this.configSet.miscConfig = (ConnectionConfig) obj;
    }
}
