package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

public final class RxTransformers {
    private static final ObservableTransformer ioTransformer = IoTransformerImpl.INSTANCE;
    private static final ObservableTransformer computationTransformer = ComputationTransformerImpl.INSTANCE;
    private static final ObservableTransformer newThreadTransformer = NewThreadTransformerImpl.INSTANCE;
    private static final cbu singleTransformer = ResultMapper.INSTANCE;

    /**
     * The same raw instances are returned for any T, so the type arguments are unchecked and set
     * by the caller.
     */
    public static <T> cbu<T, T> getSingleTransformer() {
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

    // Each helper below subscribes on one scheduler and observes on another, passing both steps through the assembly hooks.
    static ObservableSource applyIo(Observable upstream) {
        // In applyIo, both the subscribe and the observe scheduler come from io().
        Scheduler subscribeScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable subscribeOn = new ObservableSubscribeOn<>(upstream, subscribeScheduler);
        // The hook field is read each time a chain is built; when it is null the operator is
        // returned unwrapped.
        Function subscribeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable subscribed = subscribeHook != null ? (Observable) RxJavaPlugins.onAssembly(subscribeOn) : subscribeOn;
        Scheduler observeScheduler = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        // The buffer size from cbB.ˊ() is checked with ccr.ॱ before it reaches cdB.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        ObservableObserveOn observeOn = new ObservableObserveOn<>(subscribed, observeScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnObservableAssembly();
        return observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observeOn) : observeOn;
    }

    static ObservableSource applyComputation(Observable upstream) {
        // Same chain as applyIo, except that observation uses cbH.ˏ().
        Scheduler subscribeScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable subscribeOn = new ObservableSubscribeOn<>(upstream, subscribeScheduler);
        Function subscribeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable subscribed = subscribeHook != null ? (Observable) RxJavaPlugins.onAssembly(subscribeOn) : subscribeOn;
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        ObservableObserveOn observeOn = new ObservableObserveOn<>(subscribed, observeScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnObservableAssembly();
        return observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observeOn) : observeOn;
    }

    static ObservableSource applyNewThread(Observable upstream) {
        // Differs from applyComputation only in the subscribe scheduler, newThread() instead of
        // io().
        Scheduler subscribeScheduler = Schedulers.newThread();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable subscribeOn = new ObservableSubscribeOn<>(upstream, subscribeScheduler);
        Function subscribeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable subscribed = subscribeHook != null ? (Observable) RxJavaPlugins.onAssembly(subscribeOn) : subscribeOn;
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        ObservableObserveOn observeOn = new ObservableObserveOn<>(subscribed, observeScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnObservableAssembly();
        return observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observeOn) : observeOn;
    }

    /**
     * Flowable counterpart: uses the Flowable assembly hook and takes the buffer size from Flowable.bufferSize().
     */
    static Publisher applyFlowable(Flowable upstream) {
        Scheduler subscribeScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        // requestOn is false only when upstream is a ccM.
        boolean requestOn = !(upstream instanceof FlowableCreate);
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn<>(upstream, subscribeScheduler, requestOn);
        Function subscribeHook = RxJavaPlugins.getOnFlowableAssembly();
        Flowable subscribed = subscribeHook != null ? (Flowable) RxJavaPlugins.onAssembly(subscribeOn) : subscribeOn;
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        FlowableObserveOn observeOn = new FlowableObserveOn<>(subscribed, observeScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnFlowableAssembly();
        return observeHook != null ? (Flowable) RxJavaPlugins.onAssembly(observeOn) : observeOn;
    }
}
