/*
 * Exposes each configuration object held by one BinderProvider through its own provider method,
 * one per getBinder accessor. Consumers can then depend on a single RecordMarker type or AppPrefs
 * instead of the whole provider. What each method returns is fixed by the accessor it calls, not
 * by its name.
 */
package com.zalsavel.mangarock.android.common.injection.module;

import javax.inject.Singleton;

import zalsavel.AppPrefs;
import zalsavel.BinderProvider;
import zalsavel.RecordMarkerA;
import zalsavel.RecordMarkerB;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerD;
import zalsavel.RecordMarkerE;
import zalsavel.RecordMarkerF;
import zalsavel.RecordMarkerG;
import zalsavel.RecordMarkerH;
import zalsavel.RecordMarkerK;
import zalsavel.RecordMarkerL;
import zalsavel.RecordMarkerM;
import zalsavel.RecordMarkerI;
import zalsavel.RecordMarkerJ;

public class ConfigModule {
    /**
     * Set once in the constructor and read by every provider method below; nothing is cached here,
     * so each call asks the provider again, and whether callers share an instance depends on the
     * BinderProvider.
     */
    BinderProvider config;

    public ConfigModule(BinderProvider config) {
        this.config = config;
    }

    @Singleton
    public AppPrefs provideNetworkConfig() {
        // The AppPrefs value comes from getBinderW, the only accessor here whose letter does not
        // match its return type's.
        return config.getBinderW();
    }

    @Singleton
    public RecordMarkerC provideUserConfig() {
        return config.getBinderC();
    }

    @Singleton
    public RecordMarkerE provideLoggingConfig() {
        return config.getBinderE();
    }

    @Singleton
    public RecordMarkerL provideTrackingConfig() {
        return config.getBinderL();
    }

    @Singleton
    public RecordMarkerD provideDeviceConfig() {
        return config.getBinderD();
    }

    @Singleton
    public RecordMarkerA provideAdConfig() {
        return config.getBinderA();
    }

    @Singleton
    public RecordMarkerH provideReaderConfig() {
        return config.getBinderH();
    }

    @Singleton
    public RecordMarkerJ provideThemeConfig() {
        return config.getBinderJ();
    }

    @Singleton
    public RecordMarkerF provideImageConfig() {
        return config.getBinderF();
    }

    @Singleton
    public RecordMarkerM provideStoreConfig() {
        return config.getBinderM();
    }

    @Singleton
    public RecordMarkerG provideFeatureConfig() {
        return config.getBinderG();
    }

    /**
     * Package-private, unlike its siblings, so only code in this package can call it directly.
     */
    @Singleton
    RecordMarkerI provideSupportConfig() {
        return config.getBinderI();
    }

    @Singleton
    public RecordMarkerK provideRemoteConfig() {
        return config.getBinderK();
    }

    @Singleton
    public RecordMarkerB provideCacheConfig() {
        return config.getBinderB();
    }
}
