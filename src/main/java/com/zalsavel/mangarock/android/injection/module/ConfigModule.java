package com.zalsavel.mangarock.android.injection.module;

import javax.inject.Singleton;

import zalsavel.AppComponent2;
import zalsavel.AppSettingsStore;
import zalsavel.ConfigStore;
import zalsavel.RecordMarkerJ;
import zalsavel.FavoritesSettingsStore;
import zalsavel.GeneralSettingsStore;
import zalsavel.ListMarker;
import zalsavel.NetworkSettingsStore;
import zalsavel.NotificationSettingsStore;
import zalsavel.SettingsGroup;
import zalsavel.StorageSettingsStore;
import zalsavel.SyncSettingsMarker;
import zalsavel.ThemeMarker;
import zalsavel.UpdateSettingsStore;
import zalsavel.UserSettingsStore;
import zalsavel.AppPrefs;
import zalsavel.ViewerSettingsStore;

/**
 * Every provider forwards to the AppComponent2 given at construction, which must be non-null.
 */
public class ConfigModule {
AppComponent2 configComponent;

public ConfigModule(AppComponent2 configComponent) {
    this.configComponent = configComponent;
}

    /**
     * Unlike AppConfigModule, this module has no ReaderMarker, LibrarySettingsStore or
     * DisplaySettingsStore provider.
     */
    @Singleton
    public AppPrefs provideVersionSettings() {
        return configComponent.getVersionSettings();
    }

    @Singleton
    public AppSettingsStore provideAppSettingsStore() {
        return configComponent.getAppSettingsStore();
    }

    @Singleton
    public UserSettingsStore provideUserSettingsStore() {
        return configComponent.getUserSettingsStore();
    }

    @Singleton
    public ConfigStore provideConfigStore() {
        return configComponent.getConfigStore();
    }

    @Singleton
    public NotificationSettingsStore provideNotificationSettingsStore() {
        return configComponent.getNotificationSettingsStore();
    }

    @Singleton
    public SettingsGroup provideSettingsGroup() {
        return configComponent.getSettingsGroup();
    }

    @Singleton
    public FavoritesSettingsStore provideFavoritesSettingsStore() {
        return configComponent.getFavoritesSettingsStore();
    }

    @Singleton
    public ListMarker provideListMarker() {
        return configComponent.getListMarker();
    }

    @Singleton
    public RecordMarkerJ provideDownloadSettingsStore() {
        return configComponent.getDownloadSettingsStore();
    }

    @Singleton
    public NetworkSettingsStore provideNetworkSettingsStore() {
        return configComponent.getNetworkSettingsStore();
    }

    @Singleton
    public StorageSettingsStore provideStorageSettingsStore() {
        return configComponent.getStorageSettingsStore();
    }

    @Singleton
    public ViewerSettingsStore provideViewerSettingsStore() {
        return configComponent.getViewerSettingsStore();
    }

    /**
     * This provider is package-private, unlike the others in this module.
     */
    @Singleton
    UpdateSettingsStore provideUpdateSettingsStore() {
        return configComponent.getUpdateSettingsStore();
    }

    @Singleton
    public GeneralSettingsStore provideGeneralSettingsStore() {
        return configComponent.getGeneralSettingsStore();
    }

    @Singleton
    public ThemeMarker provideThemeMarker() {
        return configComponent.getThemeMarker();
    }

    @Singleton
    public SyncSettingsMarker provideSyncSettingsMarker() {
        return configComponent.getSyncSettingsMarker();
    }
}
