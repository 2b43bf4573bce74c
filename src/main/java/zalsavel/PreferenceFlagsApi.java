package zalsavel;

import io.reactivex.Observable;

/**
 * Each flag is read through its own Observable2 of Boolean, and this interface has no setter.
 */
public interface PreferenceFlagsApi {
    Observable<Boolean> isDarkModeEnabled();
    Observable<Boolean> isHistoryEnabled();
    Observable<Boolean> isWifiOnlyEnabled();
    Observable<Boolean> isAutoUpdateEnabled();
    Observable<Boolean> isSyncEnabled();
    Observable<Boolean> isNotificationEnabled();
    Observable<Boolean> isOfflineModeEnabled();
    Observable<Boolean> isSafeSearchEnabled();
    Observable<Boolean> isVibrateEnabled();
    Observable<Boolean> isSoundEnabled();
    Observable<Boolean> isPromoEnabled();
}
