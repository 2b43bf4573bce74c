package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;

/**
 * Stateless singleton that delegates each transform to BaseBridge.applyLifecycleTransformer.
 */
public final class EmptyLifecycleTransformer implements cbG {
    public static final EmptyLifecycleTransformer INSTANCE = new EmptyLifecycleTransformer();

    @Override
    public final cbx ॱ(final cbB b) {
        return BaseBridge.applyLifecycleTransformer(b);
    }
}
