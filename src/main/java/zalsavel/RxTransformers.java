package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

public final class RxTransformers {
    private static final ObservableTransformer ioTransformer = IoTransformerImpl.INSTANCE;
    private static final ObservableTransformer computationTransformer = ComputationTransformerImpl.INSTANCE;
    private static final ObservableTransformer newThreadTransformer = NewThreadTransformerImpl.INSTANCE;
    private static final FlowableTransformer singleTransformer = ResultMapper.INSTANCE;

    /**
     * The same raw instances are returned for any T, so the type arguments are unchecked and set
     * by the caller.
     */
    public static <T> FlowableTransformer<T, T> getSingleTransformer() {
        return singleTransformer;
    }

    public static <T> ObservableTransformer<T, T> getComputationTransformer() {
        return computationTransformer;
    }

    public static <T> ObservableTransformer<T, T> getNewThreadTransformer() {
        return newThreadTransformer;
    }

    public static <T> ObservableTransformer<T, T> getIoTransformer() {
        return ioTransformer;
    }

    // Each helper below subscribes on one scheduler and observes on another.
    static ObservableSource applyIo(Observable upstream) {
        // In applyIo, both the subscribe and the observe scheduler come from io().
        return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    static ObservableSource applyComputation(Observable upstream) {
        // Same chain as applyIo, except that observation is on the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static ObservableSource applyNewThread(Observable upstream) {
        // Differs from applyComputation only in the subscribe scheduler, newThread() instead of
        // io().
        return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Flowable counterpart: subscribes on io() and observes on the main thread.
     */
    static Publisher applyFlowable(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
