/*
 * Default UserDataSource whose navigator is a shared singleton and whose list getters each return
 * a fresh empty ArrayList, so caller changes never carry over.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class DefaultUserData implements UserDataSource {

    public DefaultUserData() {
    }

    public DefaultUserData(byte b) {
    }

    @Override
    public final ActivityNavigator getInfo() {
        return MainActivityNavigator.getInstance();
    }

    @Override
    public final List<Integer> getIds() {
        return new ArrayList<>();
    }

    @Override
    public final List<String> getNames() {
        return new ArrayList<>();
    }
}
