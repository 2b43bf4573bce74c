/*
 * Supplies shared infrastructure: the HTTP client under two types, the database helper and
 * analytics. It also provides several listener and notifier objects from the main component, an
 * AppConfig and the library's default EventBus. Everything but the download notifier is
 * singleton-scoped.
 */
package com.zalsavel.mangarock.android.injection.module;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import zalsavel.AnalyticsTracker;
import zalsavel.ApiEndpoint;
import zalsavel.AppComponentHolder2;
import zalsavel.BaseModule;
import zalsavel.ContextProvider2;
import zalsavel.DatabaseHelper;
import zalsavel.DownloadNotifier;
import zalsavel.MangaInfoRecorder;
import zalsavel.MangaNotifier;
import zalsavel.MangaRockDatabaseHelper;
import zalsavel.Refreshable;
import zalsavel.AppConfig;
import zalsavel.LifecycleListener;

public class MiscModule {
BaseModule component;
ContextProvider2 secondaryComponent;

/**
 * Providers read from both components. The sync config comes from secondaryComponent, the event bus
 * is the default one and everything else comes from component.
 */
public MiscModule(BaseModule component, ContextProvider2 secondaryComponent) {
    this.component = component;
    this.secondaryComponent = secondaryComponent;
}

    /**
     * Both HTTP providers make the same getInstance call, so the two types resolve to whatever
     * object it returns.
     */
    @Singleton
    public ApiEndpoint provideHttpClient() {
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
     * Unscoped; every call goes to component.createDownloadNotifier.
     */
    public DownloadNotifier provideDownloadNotifier() {
        return component.createDownloadNotifier();
    }

    @Singleton
    public MangaNotifier provideMangaNotifier() {
        return component.getNotificationListener();
    }

    @Singleton
    public Refreshable provideRefreshable() {
        // Refreshable is backed by component.getDownloadSettings.
        return component.getDownloadSettings();
    }

    @Singleton
    public LifecycleListener provideUserPropertyListener() {
        // LifecycleListener is backed by component.getNotificationTracker.
        return component.getNotificationTracker();
    }

    @Singleton
    public AppConfig provideSyncQueue() {
        // The config bound here is the object that secondaryComponent provides.
        return secondaryComponent.provide();
    }

    @Singleton
    public EventBus provideEventBus() {
        // EventBus.getDefault returns the process-wide default bus, so code posting to or
        // registering on it directly shares this same instance.
        return EventBus.getDefault();
    }
}
