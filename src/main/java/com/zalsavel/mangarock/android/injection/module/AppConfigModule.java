/*
 * Exposes each settings object held by a ServiceLocator2 through a singleton-scoped provider
 * method. Every method returns what one locator getter gives back, so what is shared between
 * callers depends on the locator. It covers the same bindings as ConfigModule and adds
 * ReaderMarker and RecordMarkerB, reading from a ServiceLocator2 instead of an AppComponent2.
 */
package com.zalsavel.mangarock.android.injection.module;

import javax.inject.Singleton;

import zalsavel.AppPrefs;
import zalsavel.ConfigMarker;
import zalsavel.ListMarker;
import zalsavel.ReaderMarker;
import zalsavel.RecordMarkerA;
import zalsavel.RecordMarkerB;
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
import zalsavel.ServiceLocator2;
import zalsavel.SyncSettingsMarker;
import zalsavel.ThemeMarker;
import zalsavel.UserPrefs;

public class AppConfigModule {
/**
 * Read on every provider call, so it must be non-null before the first provider runs.
 */
ServiceLocator2 appConfigComponent;

public AppConfigModule(ServiceLocator2 appConfigComponent2) {
    this.appConfigComponent = appConfigComponent2;
}

    /**
     * The method itself caches nothing; each call goes back to the locator.
     */
    @Singleton
    public AppPrefs provideVersionSettings() {
        return appConfigComponent.getBinderW();
    }

    @Singleton
    public RecordMarkerC provideAppSettingsStore() {
        return appConfigComponent.getBinderC();
    }

    @Singleton
    public UserPrefs provideUserSettingsStore() {
        return appConfigComponent.getBinderY();
    }

    @Singleton
    public RecordMarkerF provideGeneralSettingsStore() {
        return appConfigComponent.getBinderF();
    }

    @Singleton
    public RecordMarkerK provideConfigStore() {
        return appConfigComponent.getBinderK();
    }

    @Singleton
    public RecordMarkerJ provideNotificationSettingsStore() {
        return appConfigComponent.getBinderJ();
    }

    @Singleton
    public RecordMarkerL provideSettingsGroup() {
        return appConfigComponent.getBinderL();
    }

    @Singleton
    public RecordMarkerH provideFavoritesSettingsStore() {
        return appConfigComponent.getBinderH();
    }

    /**
     * Getter names do not match the bound types (ConfigMarker comes from getConfig, ListMarker
     * from getStorage); keep each pairing as written when adding providers.
     */
    @Singleton
    public ConfigMarker provideViewerSettingsStore() {
        return appConfigComponent.getConfig();
    }

    @Singleton
    public ListMarker provideListMarker() {
        return appConfigComponent.getStorage();
    }

    @Singleton
    public RecordMarkerD provideDownloadSettingsStore() {
        return appConfigComponent.getBinderD();
    }

    @Singleton
    public RecordMarkerE provideNetworkSettingsStore() {
        return appConfigComponent.getBinderE();
    }

    @Singleton
    public RecordMarkerA provideStorageSettingsStore() {
        return appConfigComponent.getBinderA();
    }

    /**
     * ReaderMarker is taken from getPaymentService; of the two settings modules, only this one
     * binds it.
     */
    @Singleton
    public ReaderMarker provideReaderMarker() {
        return appConfigComponent.getPaymentService();
    }

    @Singleton
    public SyncSettingsMarker provideSyncSettingsMarker() {
        // SyncSettingsMarker comes from getLogger, the same pairing ConfigModule uses.
        return appConfigComponent.getLogger();
    }

    @Singleton
    public RecordMarkerM provideUpdateSettingsStore() {
        return appConfigComponent.getBinderM();
    }

    @Singleton
    public ThemeMarker provideThemeMarker() {
        // ThemeMarker comes from getNetwork, matching ConfigModule.
        return appConfigComponent.getNetwork();
    }

    @Singleton
    public RecordMarkerB provideLibrarySettingsStore() {
        // RecordMarkerB is bound only in this module, not in ConfigModule.
        return appConfigComponent.getBinderB();
    }

    @Singleton
    public RecordMarkerG provideDisplaySettingsStore() {
        return appConfigComponent.getBinderG();
    }
}
