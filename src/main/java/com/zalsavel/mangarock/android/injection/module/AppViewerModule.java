package com.zalsavel.mangarock.android.injection.module;

import android.content.SharedPreferences;

import javax.inject.Singleton;

import zalsavel.AppHolder;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class AppViewerModule {
private final RxSharedPreferences preferenceStore;

public AppViewerModule() {
    // Requires AppHolder.instance.appComponent to be set before this module is constructed.
    SharedPreferences preferences = AppHolder.instance.appComponent.getPreferences();
    this.preferenceStore = RxSharedPreferences.create(preferences);
}

    /**
     * Always returns the RxSharedPreferences built in the constructor.
     */
    @Singleton
    public final RxSharedPreferences providePreferenceStore() {
        return preferenceStore;
    }
}
