package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;

/**
 * Stateless singleton that delegates each transform to BaseBridge.applyObservableTransformer.
 */
public final class EmptyObservableTransformer implements cbG {
    public static final EmptyObservableTransformer INSTANCE = new EmptyObservableTransformer();

    @Override
    public final cbx ॱ(final cbB b) {
        return BaseBridge.applyObservableTransformer(b);
    }
}
