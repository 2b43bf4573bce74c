/*
 * Wraps a UIModule as a javax.inject Provider of its List<String> from getNameList; each get calls
 * the module again and throws NullPointerException instead of returning null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.UIModule;

import java.util.List;
import javax.inject.Provider;

public final class StringListFactory implements Provider {
    private final UIModule module;

    @Override
    public final Object get() {
        List<String> nameList = module.getNameList();
        if (nameList == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return nameList;
    }

    private StringListFactory(UIModule module) {
        assert module != null;
        // Enforced only when assertions are enabled.
        this.module = module;
    }

    public static Provider<List<String>> create(UIModule module) {
        return new StringListFactory(module);
    }
}
