/*
 * Lets BaseBridge.takeUntilDestroy be passed wherever an ObservableTransformer is expected, such
 * as Observable.compose.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Stateless singleton that delegates each transform to BaseBridge.takeUntilDestroy.
 */
public final class EmptyLifecycleTransformer implements ObservableTransformer {
    public static final EmptyLifecycleTransformer INSTANCE = new EmptyLifecycleTransformer();

    @Override
    public final ObservableSource apply(final Observable b) {
        // The returned source is exactly what takeUntilDestroy builds from the upstream, with no
        // further operators added here.
        return BaseBridge.takeUntilDestroy(b);
    }
}
