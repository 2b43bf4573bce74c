package com.zalsavel.mangarock.android.common.injection.module;

import javax.inject.Singleton;

import zalsavel.AdConfig;
import zalsavel.RecordMarkerK;
import zalsavel.UserConfig;
import zalsavel.DeviceConfig;
import zalsavel.LoggingConfig;
import zalsavel.ImageConfig;
import zalsavel.FeatureConfig;
import zalsavel.ReaderConfig;
import zalsavel.SupportConfig;
import zalsavel.ThemeConfig;
import zalsavel.RemoteConfig;
import zalsavel.TrackingConfig;
import zalsavel.StoreConfig;
import zalsavel.BinderProvider;
import zalsavel.AppPrefs;

/**
 * This class builds nothing itself. Every provider hands back what the BinderProvider passed to
 * the constructor returns, so instance lifetime and null results come from that object.
 */
public class ConfigModule {
    BinderProvider config;

    public ConfigModule(BinderProvider config) {
        this.config = config;
    }

    /**
     * This provides an AppPrefs, taken from getAppPrefs(), whatever the method name says.
     */
    @Singleton
    public AppPrefs provideNetworkConfig() {
        return config.getAppPrefs();
    }

    @Singleton
    public UserConfig provideUserConfig() {
        return config.getUserConfig();
    }

    @Singleton
    public LoggingConfig provideLoggingConfig() {
        return config.getLoggingConfig();
    }

    @Singleton
    public TrackingConfig provideTrackingConfig() {
        return config.getTrackingConfig();
    }

    @Singleton
    public DeviceConfig provideDeviceConfig() {
        return config.getDeviceConfig();
    }

    @Singleton
    public AdConfig provideAdConfig() {
        return config.getAdConfig();
    }

    @Singleton
    public ReaderConfig provideReaderConfig() {
        return config.getReaderConfig();
    }

    @Singleton
    public ThemeConfig provideThemeConfig() {
        return config.getThemeConfig();
    }

    @Singleton
    public ImageConfig provideImageConfig() {
        return config.getImageConfig();
    }

    @Singleton
    public StoreConfig provideStoreConfig() {
        return config.getStoreConfig();
    }

    @Singleton
    public FeatureConfig provideFeatureConfig() {
        return config.getFeatureConfig();
    }

    /**
     * Unlike its neighbours this provider is package-private, so only code in this package can
     * call it directly.
     */
    @Singleton
    SupportConfig provideSupportConfig() {
        return config.getSupportConfig();
    }

    @Singleton
    public RemoteConfig provideRemoteConfig() {
        return config.getRemoteConfig();
    }

    @Singleton
    public RecordMarkerK provideCacheConfig() {
        return config.getCacheConfig();
    }
}
