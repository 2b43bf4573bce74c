/*
 * Runnable that, on each run, wraps a new MetaFetchTask for the stored MetaRepository in an
 * Observable and subscribes to it on the io scheduler, discarding the result.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

final class ObservableRunnable implements Runnable {
    private final MetaRepository source;

    @Override
    public final void run() {
        MetaFetchTask metaFetchTask = new MetaFetchTask(source);

        // fromCallable invokes the task once per subscription, so each run() starts one fetch.
        Observable observable = Observable.fromCallable(metaFetchTask);
        // Emitted items and completion are ignored, and errors go to Functions.ERROR_CONSUMER. The
        // returned Disposable is dropped, so nothing here can cancel the fetch.
        Scheduler scheduler = Schedulers.io();
        // Subscribes on an io thread, so run() returns before the fetch finishes.
        // Apply the global assembly hook, if one is set
        observable.subscribeOn(scheduler)
                .subscribe(
                        Functions.emptyConsumer(),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                );
    }

    public ObservableRunnable(MetaRepository source) {
        this.source = source;
    }
}
