package zalsavel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public final class DownloadLogger {
    static Tracer.TraceSection logger = Tracer.create("DownloaderLogger");

    /**
     * Fire-and-forget: both subscription and delivery happen on io threads. Errors go to ErrorSink
     * and are dropped, and nothing reaches the caller.
     */
    public static void logDownloadState() {
        Observable callableObservable = Observable.fromCallable(DownloadLogCallable.instance);
        Scheduler subscribeScheduler = Schedulers.io();
        Observable assembledSubscribeOn = callableObservable.subscribeOn(subscribeScheduler);
        Scheduler observeScheduler = Schedulers.io();
        // false is delayError, so an error may be delivered ahead of items that are still queued.
        // The buffer uses RxJava's default size.
        assembledSubscribeOn.observeOn(observeScheduler)
                .subscribe(BooleanSink.instance, ErrorSink.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
