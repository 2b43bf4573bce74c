/*
 * Re-exposes three objects reached through an AppDependencies component, each provider forwarding
 * to one of its getters on every call without caching.
 */
package com.zalsavel.mangarock.android.common.injection.module;

import javax.inject.Singleton;

import zalsavel.MangaInfoRecorder;
import zalsavel.AppDependencies;
import zalsavel.ExtensionMarker;
import zalsavel.DatabaseHelper;
import zalsavel.ApiEndpoint;

public class MiscModule {
    AppDependencies primaryComponent;
    ExtensionMarker secondaryComponent;

    /**
     * The fields take the arguments in order: configComponent becomes primaryComponent and
     * dataTypeComponent becomes secondaryComponent.
     */
    public MiscModule(AppDependencies configComponent, ExtensionMarker dataTypeComponent) {
        this.primaryComponent = configComponent;
        this.secondaryComponent = dataTypeComponent;
    }

    @Singleton
    public ApiEndpoint provideCrashReporter() {
        return primaryComponent.getConfig();
    }

    @Singleton
    public DatabaseHelper provideDbHelper() {
        return primaryComponent.getDatabaseHelper();
    }

    @Singleton
    public MangaInfoRecorder provideNetworkClient() {
        return primaryComponent.getRecorder();
    }
}
