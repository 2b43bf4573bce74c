/*
 * Builds the app-wide Android objects once, at construction, from one Context: the package
 * manager, a FileRef over the cache directory, and the default shared preferences. Each getter
 * returns the object stored then, so every caller shares one instance for the module's lifetime.
 */
package com.zalsavel.mangarock.android.common.injection.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.File;

import javax.inject.Singleton;

import zalsavel.FileRef;

public class AppContextModule {
    Context context;
    PackageManager packageManager;
    FileRef fileCache;
    SharedPreferences preferences;

    public AppContextModule(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        // prefer the external cache dir, fall back to the internal one
        File cacheDir = this.context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = this.context.getCacheDir();
        }
        // FileRef wraps whichever directory was chosen above; getExternalCacheDir returns null
        // when shared storage is unavailable, which is why the internal directory is the fallback.
        this.fileCache = new FileRef(cacheDir);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Singleton
    public Context getContext() {
        return context;
    }

    @Singleton
    public PackageManager getPackageManager() {
        return packageManager;
    }

    @Singleton
    public FileRef getFileCache() {
        return fileCache;
    }

    @Singleton
    public SharedPreferences getPreferences() {
        return preferences;
    }
}
