/*
 * Exposes each settings object held by an AppComponent2 through a singleton-scoped provider
 * method. Each method returns what one component getter gives back and builds nothing itself, so
 * what is shared between callers depends on the component.
 */
package com.zalsavel.mangarock.android.injection.module;

import javax.inject.Singleton;

import zalsavel.AppComponent2;
import zalsavel.AppPrefs;
import zalsavel.ConfigMarker;
import zalsavel.ListMarker;
import zalsavel.RecordMarkerA;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerD;
import zalsavel.RecordMarkerE;
import zalsavel.RecordMarkerF;
import zalsavel.RecordMarkerG;
import zalsavel.RecordMarkerH;
import zalsavel.RecordMarkerJ;
import zalsavel.RecordMarkerK;
import zalsavel.RecordMarkerL;
import zalsavel.RecordMarkerM;
import zalsavel.SyncSettingsMarker;
import zalsavel.ThemeMarker;
import zalsavel.UserPrefs;

public class ConfigModule {
/**
 * Read on every provider call, so it must be set before any provider is used.
 */
AppComponent2 configComponent;

public ConfigModule(AppComponent2 configComponent) {
    this.configComponent = configComponent;
}

    /**
     * Unlike AppConfigModule, this module has no ReaderMarker or LibrarySettingsStore provider.
     */
    @Singleton
    public AppPrefs provideVersionSettings() {
        return configComponent.getBinderW();
    }

    @Singleton
    public RecordMarkerC provideAppSettingsStore() {
        // As in the other providers, nothing is cached here; each call goes back to the component.
        return configComponent.getBinderC();
    }

    @Singleton
    public UserPrefs provideUserSettingsStore() {
        return configComponent.getBinderY();
    }

    @Singleton
    public RecordMarkerK provideConfigStore() {
        return configComponent.getBinderK();
    }

    @Singleton
    public RecordMarkerJ provideNotificationSettingsStore() {
        return configComponent.getBinderJ();
    }

    @Singleton
    public RecordMarkerL provideSettingsGroup() {
        return configComponent.getBinderL();
    }

    @Singleton
    public RecordMarkerH provideFavoritesSettingsStore() {
        return configComponent.getBinderH();
    }

    @Singleton
    public ListMarker provideListMarker() {
        // ListMarker comes from getStorage.
        return configComponent.getStorage();
    }

    @Singleton
    public RecordMarkerD provideDownloadSettingsStore() {
        return configComponent.getBinderD();
    }

    @Singleton
    public RecordMarkerE provideNetworkSettingsStore() {
        return configComponent.getBinderE();
    }

    @Singleton
    public RecordMarkerA provideStorageSettingsStore() {
        return configComponent.getBinderA();
    }

    @Singleton
    public ConfigMarker provideViewerSettingsStore() {
        // ConfigMarker comes from getConfig.
        return configComponent.getConfig();
    }

    @Singleton
    RecordMarkerM provideUpdateSettingsStore() {
        // Package-private, unlike every other provider in this module, so only code in this
        // package can call it directly.
        return configComponent.getBinderM();
    }

    @Singleton
    public RecordMarkerF provideGeneralSettingsStore() {
        return configComponent.getBinderF();
    }

    @Singleton
    public RecordMarkerG provideDisplaySettingsStore() {
        return configComponent.getBinderG();
    }

    @Singleton
    public ThemeMarker provideThemeMarker() {
        // ThemeMarker is taken from getNetwork, the same pairing AppConfigModule uses.
        return configComponent.getNetwork();
    }

    @Singleton
    public SyncSettingsMarker provideSyncSettingsMarker() {
        // SyncSettingsMarker is taken from getLogger; keep this pairing when changing the
        // component.
        return configComponent.getLogger();
    }
}
