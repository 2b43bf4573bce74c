package com.zalsavel.mangarock.android.injection.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.File;

import javax.inject.Singleton;

import zalsavel.FileRef;

/**
 * Captures app-wide Android handles from one Context at construction: the package manager, a cache
 * directory wrapped in FileRef and the default shared preferences. The getters then return those
 * same objects.
 */
public class AppContextModule {
    Context context;
    PackageManager packageManager;
    SharedPreferences preferences;
    FileRef fileCache;

    public AppContextModule(Context context) {
        this.context = context;
        packageManager = this.context.getPackageManager();

        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache directory is used in that case.
        File fileCacheTemp = this.context.getExternalCacheDir();
        if (fileCacheTemp == null) {
            fileCacheTemp = this.context.getCacheDir();
        }
        fileCache = new FileRef(fileCacheTemp);
        // Uses the default preferences file for the given context, so other code reading default
        // preferences sees the same values.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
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
