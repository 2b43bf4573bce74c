/*
 * Logs two download events: a fixed warning for an HTTP 503 reply, and a background job whose
 * result and errors go to shared sinks. Both loggers are built once in static initializers, so
 * every call shares them.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class DownloadLogger {
    private static Logger threadLogger;
    static Tracer.TraceSection logger = Tracer.tag("DownloaderLogger");

    static {
        threadLogger = Logger.createLogger().tag("DownloadThread");
    }

    public static void logServiceUnavailable(DownloadState state, int errorCode) {
        // The message text always says 503 and is built only from the request's uri.
        threadLogger.warn(new StringBuilder("Request ").append(state.uri).append(" got HTTP response code 503").toString(), new Object[0]);
    }

    public static void logDownloadState() {
        // fromCallable defers the call until subscription, so nothing runs until the subscribe at
        // the end of this method.
        Observable callableObservable = Observable.fromCallable(DownloadLogCallable.instance);
        Scheduler subscribeScheduler = Schedulers.io();
        Observable assembledSubscribeOn = callableObservable.subscribeOn(subscribeScheduler);
        Scheduler observeScheduler = Schedulers.io();
        // The callable and the sinks both run on io threads. The returned Disposable is not kept,
        // so the job cannot be cancelled once started.
        assembledSubscribeOn.observeOn(observeScheduler)
                .subscribe(BooleanSink.instance, ErrorSink.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
