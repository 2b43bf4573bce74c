/*
 * Wraps a UIModule as a javax.inject Provider of its List<Integer> from getIdList; each get calls
 * the module again and throws NullPointerException instead of returning null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.UIModule;

import java.util.List;
import javax.inject.Provider;

public final class IntegerListFactory implements Provider {
    private final UIModule module;

    @Override
    public final Object get() {
        List<Integer> idList = module.getIdList();
        if (idList == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return idList;
    }

    private IntegerListFactory(UIModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Provider<List<Integer>> create(UIModule module) {
        return new IntegerListFactory(module);
    }
}
