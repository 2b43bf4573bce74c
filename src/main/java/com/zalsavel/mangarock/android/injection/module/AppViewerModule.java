package com.zalsavel.mangarock.android.injection.module;

import android.content.SharedPreferences;

import javax.inject.Singleton;

import zalsavel.AppHolder;
import zalsavel.RxPreferences;

public final class AppViewerModule {
private final RxPreferences preferenceStore;

public AppViewerModule() {
    // Requires AppHolder.instance.appComponent to be set before this module is constructed.
    SharedPreferences preferences = AppHolder.instance.appComponent.getPreferences();
    this.preferenceStore = new RxPreferences(preferences, (byte) 0);
}

    /**
     * Always returns the RxPreferences built in the constructor.
     */
    @Singleton
    public final RxPreferences providePreferenceStore() {
        return preferenceStore;
    }
}
