/*
 * Lets BaseBridge.takeUntilEvent be passed wherever an ObservableTransformer is expected, such as
 * Observable.compose.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Stateless singleton that delegates each transform to BaseBridge.takeUntilEvent.
 */
public final class EmptyObservableTransformer implements ObservableTransformer {
    public static final EmptyObservableTransformer INSTANCE = new EmptyObservableTransformer();

    @Override
    public final ObservableSource apply(final Observable b) {
        // The returned source is exactly what takeUntilEvent builds from the upstream, with no
        // further operators added here.
        return BaseBridge.takeUntilEvent(b);
    }
}
