/*
 * Builds one Gson at construction with a custom adapter registered for Line, so every caller of
 * provideGson gets that same configured instance.
 */
package com.zalsavel.mangarock.android.common.injection.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsavel.mangarock.android.lib.settings.json.appconfig.ad.inner.Line;

import javax.inject.Singleton;

public class SerializerModule {
    Gson gson;

    public SerializerModule() {
        gson = new GsonBuilder().registerTypeAdapter(Line.class, new Line.Json()).create();
    }

    @Singleton
    public Gson provideGson() {
        return gson;
    }
}
