/*
 * Adapts RxTransformers.applyIo to ObservableTransformer; the shared INSTANCE both subscribes and
 * delivers on the io scheduler.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class IoTransformerImpl implements ObservableTransformer {
    public static final IoTransformerImpl INSTANCE = new IoTransformerImpl();

    public IoTransformerImpl() {
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return RxTransformers.applyIo(upstream);
    }
}
