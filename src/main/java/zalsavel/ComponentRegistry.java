package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * Preference and marker getters; adds ListMarker but lacks RecordMarkerM, RxSharedPreferences and
 * UserPrefs from ProviderRegistry.
 */
public interface ComponentRegistry {
    AppPrefs getAppPrefs();

    RecordMarkerG getRecordMarkerG();

    ConfigMarker getConfigMarker();

    ListMarker getListMarker();

    RecordMarkerC getRecordMarkerC();

    SyncSettingsMarker getSyncSettingsMarker();

    RecordMarkerD getRecordMarkerD();

    RecordMarkerH getRecordMarkerH();

    RecordMarkerE getRecordMarkerE();

    RecordMarkerJ getRecordMarkerJ();

    RecordMarkerK getRecordMarkerK();

    RecordMarkerL getRecordMarkerL();

    ThemeMarker getThemeMarker();
}
