/*
 * Extends BinderProvider with four getters that return config, list, theme and sync-settings
 * markers.
 */
package zalsavel;

public interface AppComponent2 extends BinderProvider {
    ConfigMarker getConfig();

    ListMarker getStorage();

    ThemeMarker getNetwork();

    SyncSettingsMarker getLogger();
}
