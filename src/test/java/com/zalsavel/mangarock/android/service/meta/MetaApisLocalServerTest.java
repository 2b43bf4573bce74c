package com.zalsavel.mangarock.android.service.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.devserver.DevServer;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import zalsavel.BetaResponse;

/** The app's meta API (genre names for the genre oids a manga detail carries) against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaApisLocalServerTest {

    @Test
    public void askedGenreOidsComeBackAsTheAppsGenres() throws Exception {
        DevServer server = DevServer.start(0);
        try {
            MetaAPIs api = new Retrofit.Builder()
                    .baseUrl(server.baseUrl() + "api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(MetaAPIs.class);

            BetaResponse response = api.getMetaDetail(Arrays.asList("mrs-genre-2", "mrs-genre-99")).execute().body();

            // MetaRepository.fetchFromNetwork / parseObjects: code 0, one object per known oid, null for another.
            assertEquals(0, response.statusCode);
            JSONObject objects = new JSONObject((Map) response.payload);
            assertTrue(objects.has("mrs-genre-99") && objects.isNull("mrs-genre-99"));
            Genre genre = (Genre) new Genre().fromJson(objects.getJSONObject("mrs-genre-2"));
            assertEquals("mrs-genre-2", genre.getOid());
            assertEquals("Adventure", genre.getName());
        } finally {
            server.stop();
        }
    }
}
