package com.zalsavel.mangarock.android.injection.module;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import javax.inject.Singleton;

import zalsavel.AnalyticsTracker;
import zalsavel.ApiEndpoint;
import zalsavel.AppComponentHolder2;
import zalsavel.BaseModule;
import zalsavel.DatabaseHelper;
import zalsavel.DefaultConfigProvider;
import zalsavel.DownloadNotifier;
import zalsavel.MangaInfoRecorder;
import zalsavel.MangaRockDatabaseHelper;

/**
 * Supplies shared infrastructure objects: the HTTP client under two types, the database helper,
 * the analytics tracker and a download notifier created by the component. The secondary component
 * is stored along with the main one.
 */
public class AppMiscModule {
    BaseModule component;
    DefaultConfigProvider secondaryComponent;

    public AppMiscModule(BaseModule component, DefaultConfigProvider secondaryComponent) {
        this.component = component;
        this.secondaryComponent = secondaryComponent;
    }

    /**
     * Both HTTP providers make the same getInstance call, so ApiEndpoint and MRHttpClient resolve
     * to whatever object it returns.
     */
    @Singleton
    ApiEndpoint provideHttpClient() {
        return MRHttpClient.getInstance();
    }

    @Singleton
    public MRHttpClient provideMRHttpClient() {
        return MRHttpClient.getInstance();
    }

    @Singleton
    public DatabaseHelper provideStore() {
        // Requires AppComponentHolder2.instance.appComponent to be set before this is called.
        return MangaRockDatabaseHelper.getInstance(AppComponentHolder2.instance.appComponent.getContext());
    }

    @Singleton
    public MangaInfoRecorder provideAnalytics() {
        return AnalyticsTracker.getInstance();
    }

    /**
     * Unscoped, unlike the other providers here; every call goes to
     * component.createDownloadNotifier.
     */
    public DownloadNotifier provideDownloadNotifier() {
        return component.createDownloadNotifier();
    }
}
