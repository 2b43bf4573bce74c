/*
 * Builds one Gson in the constructor with Line.Json registered as the adapter for Line, and
 * provideGson returns that same instance on every call.
 */
package com.zalsavel.mangarock.android.injection.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsavel.mangarock.android.lib.settings.json.appconfig.ad.inner.Line;

import javax.inject.Singleton;

public class SerializerModule {
    Gson gson;

    public SerializerModule() {
        gson = new GsonBuilder()
                .registerTypeAdapter(Line.class, new Line.Json())
                .create();
    }

    @Singleton
    public Gson provideGson() {
        return gson;
    }
}
