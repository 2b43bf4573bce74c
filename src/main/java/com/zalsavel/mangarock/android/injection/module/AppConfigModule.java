package com.zalsavel.mangarock.android.injection.module;

import javax.inject.Singleton;

import zalsavel.AppSettingsStore;
import zalsavel.ConfigStore;
import zalsavel.DisplaySettingsStore;
import zalsavel.RecordMarkerJ;
import zalsavel.FavoritesSettingsStore;
import zalsavel.GeneralSettingsStore;
import zalsavel.LibrarySettingsStore;
import zalsavel.ListMarker;
import zalsavel.NetworkSettingsStore;
import zalsavel.NotificationSettingsStore;
import zalsavel.ReaderMarker;
import zalsavel.ServiceLocator2;
import zalsavel.SettingsGroup;
import zalsavel.StorageSettingsStore;
import zalsavel.SyncSettingsMarker;
import zalsavel.ThemeMarker;
import zalsavel.UpdateSettingsStore;
import zalsavel.UserSettingsStore;
import zalsavel.AppPrefs;
import zalsavel.ViewerSettingsStore;

/**
 * Holds no settings of its own. Every provider returns whatever the ServiceLocator2 given at
 * construction returns.
 */
public class AppConfigModule {
ServiceLocator2 appConfigComponent;

/**
 * The locator must be non-null, because every provide method dereferences it.
 */
public AppConfigModule(ServiceLocator2 appConfigComponent2) {
    this.appConfigComponent = appConfigComponent2;
}

    @Singleton
    public AppPrefs provideVersionSettings() {
        return appConfigComponent.getVersionSettings();
    }

    @Singleton
    public AppSettingsStore provideAppSettingsStore() {
        return appConfigComponent.getAppSettingsStore();
    }

    @Singleton
    public UserSettingsStore provideUserSettingsStore() {
        return appConfigComponent.getUserSettingsStore();
    }

    @Singleton
    public GeneralSettingsStore provideGeneralSettingsStore() {
        return appConfigComponent.getGeneralSettingsStore();
    }

    @Singleton
    public ConfigStore provideConfigStore() {
        return appConfigComponent.getConfigStore();
    }

    @Singleton
    public NotificationSettingsStore provideNotificationSettingsStore() {
        return appConfigComponent.getNotificationSettingsStore();
    }

    @Singleton
    public SettingsGroup provideSettingsGroup() {
        return appConfigComponent.getSettingsGroup();
    }

    @Singleton
    public FavoritesSettingsStore provideFavoritesSettingsStore() {
        return appConfigComponent.getFavoritesSettingsStore();
    }

    @Singleton
    public ViewerSettingsStore provideViewerSettingsStore() {
        return appConfigComponent.getViewerSettingsStore();
    }

    @Singleton
    public ListMarker provideListMarker() {
        return appConfigComponent.getListMarker();
    }

    @Singleton
    public RecordMarkerJ provideDownloadSettingsStore() {
        return appConfigComponent.getDownloadSettingsStore();
    }

    @Singleton
    public NetworkSettingsStore provideNetworkSettingsStore() {
        return appConfigComponent.getNetworkSettingsStore();
    }

    @Singleton
    public StorageSettingsStore provideStorageSettingsStore() {
        return appConfigComponent.getStorageSettingsStore();
    }

    /**
     * ReaderMarker, LibrarySettingsStore and DisplaySettingsStore are provided here, alongside the
     * same settings types that ConfigModule provides.
     */
    @Singleton
    public ReaderMarker provideReaderMarker() {
        return appConfigComponent.getReaderMarker();
    }

    @Singleton
    public SyncSettingsMarker provideSyncSettingsMarker() {
        return appConfigComponent.getSyncSettingsMarker();
    }

    @Singleton
    public UpdateSettingsStore provideUpdateSettingsStore() {
        return appConfigComponent.getUpdateSettingsStore();
    }

    @Singleton
    public ThemeMarker provideThemeMarker() {
        return appConfigComponent.getThemeMarker();
    }

    @Singleton
    public LibrarySettingsStore provideLibrarySettingsStore() {
        return appConfigComponent.getLibrarySettingsStore();
    }

    @Singleton
    public DisplaySettingsStore provideDisplaySettingsStore() {
        return appConfigComponent.getDisplaySettingsStore();
    }
}
