/*
 * Adapts RxTransformers.applyNewThread to ObservableTransformer; the shared INSTANCE subscribes
 * upstream on a new thread and delivers results on the Android main thread.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class NewThreadTransformerImpl implements ObservableTransformer {
    public static final NewThreadTransformerImpl INSTANCE = new NewThreadTransformerImpl();

    public NewThreadTransformerImpl() {
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return RxTransformers.applyNewThread(upstream);
    }
}
