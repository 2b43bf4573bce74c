package zalsavel;

import io.reactivex.Observable;

/**
 * Each flag is read through its own Observable2 of Boolean, and this interface has no setter;
 * the syncs answer whether they finished.
 */
public interface PreferenceFlagsApi {
    Observable<Boolean> isSoundEnabled();
    Observable<Boolean> checkRestrictMode();
    boolean isEnabled();
    Observable<Boolean> getAppConfig();
    Observable<Boolean> loadViewerFlag();
    Observable<Boolean> syncAppConfig();
    Observable<Boolean> syncAdsConfig();
    Observable<Boolean> firstSubSync();
    Observable<Boolean> secondSubSync();
    Observable<Boolean> thirdSubSync();
    Observable<Boolean> fourthSubSync();
    Observable<Boolean> fifthSubSync();
    Observable<Boolean> sixthSubSync();
    Observable<Boolean> seventhSubSync();
}
