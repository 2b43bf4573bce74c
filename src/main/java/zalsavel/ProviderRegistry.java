/*
 * Getter contract for app preference objects and marker types, plus an RxSharedPreferences
 * instance and UserPrefs.
 */
package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public interface ProviderRegistry {
    AppPrefs getAppPrefs();

    ConfigMarker getConfigMarker();

    RecordMarkerC getRecordMarkerC();

    RecordMarkerD getRecordMarkerD();

    RecordMarkerE getRecordMarkerE();

    RecordMarkerG getRecordMarkerG();

    RecordMarkerH getRecordMarkerH();

    RecordMarkerJ getRecordMarkerJ();

    RecordMarkerK getRecordMarkerK();

    RecordMarkerL getRecordMarkerL();

    RecordMarkerM getRecordMarkerM();

    /**
     * The only member typed with RxSharedPreferences, the reactive SharedPreferences wrapper from
     * the rx-preferences library.
     */
    RxSharedPreferences getRxPreferences();

    SyncSettingsMarker getSyncSettingsMarker();

    ThemeMarker getThemeMarker();

    UserPrefs getUserPrefs();
}
