/*
 * Adapts RxTransformers.applyComputation to ObservableTransformer, so the shared INSTANCE
 * subscribes upstream on the io scheduler and delivers results on the Android main thread.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ComputationTransformerImpl implements ObservableTransformer {
    public static final ComputationTransformerImpl INSTANCE = new ComputationTransformerImpl();

    public ComputationTransformerImpl() {
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return RxTransformers.applyComputation(upstream);
    }
}
