package com.zalsavel.mangarock.android.injection.module;

import android.content.SharedPreferences;

import javax.inject.Singleton;

import zalsavel.AppComponentHolder;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class AppViewerModule {
private final RxSharedPreferences preferenceStore;

public AppViewerModule() {
    // Requires AppComponentHolder.instance.appComponent to be set before this module is constructed.
    SharedPreferences preferences = AppComponentHolder.instance.appComponent.getSharedPreferences();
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
