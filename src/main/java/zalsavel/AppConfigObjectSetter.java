/*
 * Setter callback that casts the value it gets to TopicsHolder and stores it in the captured
 * ConfigSet's pushConfig field; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigObjectSetter implements AppConfigRepositoryImpl.Setter {
    private final ConfigSet configSet;

    public AppConfigObjectSetter(ConfigSet configSet) {
        this.configSet = configSet;
    }

    @Override
    public final void set(Object obj) {
        this.configSet.pushConfig = (TopicsHolder) obj;
    }
}
