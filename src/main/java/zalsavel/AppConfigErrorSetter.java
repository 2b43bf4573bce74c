/*
 * Setter callback that casts the value it gets to AdDuration and stores it in the captured
 * ConfigSet's readingBreak field; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigErrorSetter implements AppConfigRepositoryImpl.Setter {
    private final ConfigSet configSet;

    public AppConfigErrorSetter(ConfigSet configSet) {
        this.configSet = configSet;
    }

    @Override
    public final void set(Object obj) {
        this.configSet.readingBreak = (AdDuration) obj;
    }
}
