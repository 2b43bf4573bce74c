package zalsavel;

/**
 * Runs a MetaFetchTask once, without waiting for it. Emitted values are ignored and errors go to
 * Functions.ERROR_CONSUMER.
 */
final class ObservableRunnable implements Runnable {
    private final MetaRepository source;

    @Override
    public final void run() {
        MetaFetchTask metaFetchTask = new MetaFetchTask(source);

        Observable observable = Observable.create(metaFetchTask);
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Subscribes on an io thread, so run() returns before the fetch finishes.
        Observable subscribeOn = new ObservableSubscribeOn<>(observable, scheduler);
        // Apply the global assembly hook, if one is set
        Function assemblyHook = RxJavaPlugins.onObservableAssembly;
        (assemblyHook != null ? (Observable) RxJavaPlugins.apply(assemblyHook, subscribeOn) : subscribeOn)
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
