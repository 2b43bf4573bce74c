package zalsavel;

/**
 * Each flag is read through its own Observable2 of Boolean, and this interface has no setter.
 */
public interface PreferenceFlagsApi {
    Observable2<Boolean> isDarkModeEnabled();
    Observable2<Boolean> isHistoryEnabled();
    Observable2<Boolean> isWifiOnlyEnabled();
    Observable2<Boolean> isAutoUpdateEnabled();
    Observable2<Boolean> isSyncEnabled();
    Observable2<Boolean> isNotificationEnabled();
    Observable2<Boolean> isOfflineModeEnabled();
    Observable2<Boolean> isSafeSearchEnabled();
    Observable2<Boolean> isVibrateEnabled();
    Observable2<Boolean> isSoundEnabled();
    Observable2<Boolean> isPromoEnabled();
}
