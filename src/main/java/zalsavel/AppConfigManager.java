/*
 * Runs the app's background config syncs as RxJava chains whose callbacks are small consumer
 * classes that call back into the static methods here. startSync refreshes mediation when the
 * device is online and only logs the outcome. After an app config update, onAppConfigUpdated
 * starts the ads config sync and then, in a second chain, the seven blocking sub syncs of
 * syncSubConfigs. A failed update still starts the ads sync but skips the sub syncs. All
 * repository work goes through the config field, read from the injector when the singleton is
 * built.
 */
package zalsavel;

import android.annotation.SuppressLint;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class AppConfigManager {
    static final Logger log = Logger.createLogger().tag("APP_CONFIG").reset();
    private static AppConfigManager instance;
    /**
     * Read from the injector in the constructor, so the app component must exist before the first
     * getInstance call.
     */
    public PreferenceFlagsApi config = AppComponentHolder.instance.appInjector.getAppRepositoryManager().appConfigRepository;

    /**
     * Lazily created on the first call, without locking.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    @SuppressLint({"CheckResult"})
    public static void startSync() {
        // fromCallable defers the mediation refresh until subscription; the RxTransformers
        // transformer is null-checked and applied the same way compose would apply it.
        Observable observable = Observable.fromCallable(AppConfigCallable.instance);
        // The Disposable is dropped, hence the CheckResult suppression; success and failure are
        // only logged by the two consumers.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(ServiceEnvSuccessConsumer.instance, ServiceEnvErrorConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    // Runs every sub sync in turn; a failing one is logged and does not stop the others.
    final Boolean syncSubConfigs() throws Exception {
        Observable<Boolean> first = this.config.firstSubSync();
        try {
            // blockingFirst waits on the calling thread for the first value and discards it; if
            // the source completes empty it throws NoSuchElementException, which this catch also
            // takes.
            first.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        Observable<Boolean> second = this.config.secondSubSync();
        try {
            second.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        Observable<Boolean> third = this.config.thirdSubSync();
        try {
            third.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        Observable<Boolean> fourth = this.config.fourthSubSync();
        try {
            fourth.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        Observable<Boolean> fifth = this.config.fifthSubSync();
        try {
            fifth.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        Observable<Boolean> sixth = this.config.sixthSubSync();
        try {
            sixth.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        Observable<Boolean> seventh = this.config.seventhSubSync();
        try {
            seventh.blockingFirst();
        } catch (Exception e) {
            log.error(e, "SubSync failed");
        }
        // TRUE is returned whatever each step did, so a caller cannot tell failed sub syncs from
        // successful ones.
        return Boolean.TRUE;
    }

    @SuppressLint({"CheckResult"})
    final void syncAppConfig() {
        log.debug("sync ads config data", new Object[0]);
        // Success values go to onAdsConfigSynced, which does nothing; failures are logged by
        // AdsConfigErrorConsumer.
        Observable adsConfig = this.config.syncAdsConfig();
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(adsConfig))
                .subscribe(NoOpBooleanConsumer.instance, AdsConfigErrorConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static Boolean syncServiceEnvironments() {
        try {
            // When offline, mediation is not refreshed but TRUE is still returned, so the success
            // log runs in both cases.
            if (NetworkUtils.isOnline()) {
                AppComponentHolder.instance.appInjector.getMediationApi().refreshMediation();
            }
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unwrapped, and fromCallable delivers it to
            // ServiceEnvErrorConsumer.
            throw sneakyThrow(thrown);
        }
    }

    static void onServiceEnvSynced(Boolean synced) {
        log.info("Sync service environments successfully!", new Object[0]);
    }

    static void onServiceEnvSyncFailed(Throwable e) {
        log.error(e, "Could not sync service env config");
    }

    static void onAdsConfigSyncFailed(Throwable e) {
        log.error(e, "Could not update ads config");
    }

    static void onAppConfigUpdated(AppConfigManager appConfigManager, Boolean updated) {
        log.debug("App config updated: %s", updated);
        // The ads sync is started first on its own chain; the sub syncs follow in a separate chain
        // built from AppConfigSyncCallable.
        appConfigManager.syncAppConfig();
        Observable observable = Observable.fromCallable(new AppConfigSyncCallable(appConfigManager));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static void onAppConfigUpdateFailed(AppConfigManager appConfigManager, Throwable e) {
        log.error(e, "Could not update app config");
        // A failed update still triggers the ads sync, but the sub syncs are not started on this
        // path.
        appConfigManager.syncAppConfig();
    }

    static void onAdsConfigSynced(Boolean synced) {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes the
        // compiler; the return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
