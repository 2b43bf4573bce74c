package zalsavel;

/**
 * Marker type that adds no members to DownloadSettingsStore.
 */
public interface PrefsDefaultsMarker extends DownloadSettingsStore {
}
