package com.zalsavel.mangarock.android.service.beta;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalsavel.mangarock.android.devserver.DevServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import zalsavel.BetaResponse;

/** The app's beta API, against the local replacement of its servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BetaApisLocalServerTest {

    @Test
    public void releaseNotesUpToAVersionArriveAsTheAppsBetaResponse() throws Exception {
        DevServer server = DevServer.start(0);
        try {
            BetaAPIs api = new Retrofit.Builder()
                    .baseUrl(server.baseUrl() + "api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BetaAPIs.class);

            BetaResponse response = api.getVersionReleaseNotes(1).execute().body();

            assertEquals(0, response.statusCode);
            List<?> notes = (List<?>) response.payload;
            assertEquals(1, notes.size());
            Map<?, ?> note = (Map<?, ?>) notes.get(0);
            assertEquals(1, ((Number) note.get("BetaCode")).intValue());
            assertEquals("First beta.", note.get("ReleaseNote"));
        } finally {
            server.stop();
        }
    }
}
