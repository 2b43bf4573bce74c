/*
 * Makes Glide load GlideUrl models into InputStreams through the OkHttp client held by HttpClient.
 * Glide can install the factory through register directly or through registerComponents when it
 * uses this class as a module. For each request the loader hands out a new HttpDataFetcher. Its
 * loadData runs a blocking call that carries the URL's headers, and cleanup and cancel release the
 * stream, call and body. The cache identity is the URL's cache key.
 */
package com.zalsavel.mangarock.android.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.lib.http.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.util.ContentLengthInputStream;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zalsavel.ImageLoaderModule;

/**
 * Glide Network Library using custom http client
 */

public class MangaRockGlideUtils implements ImageLoaderModule {
    public static void register(Glide glide) {
        glide.register(
                GlideUrl.class,
                InputStream.class,
                new HttpModelLoader.HttpModelLoaderFactory()
        );
    }

    @Override
    public void registerComponents(Glide glide) {
        register(glide);
    }

    /**
     * Holds no state, so a fresh fetcher is made per request; width and height are ignored because
     * the fetch does not depend on size.
     */
    private static class HttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

        @Override
        public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
            return new HttpDataFetcher(model);
        }

        public static class HttpModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
                return new HttpModelLoader();
            }

            /**
             * Nothing to release, since the factory keeps no resources.
             */
            @Override
            public void teardown() {
            }
        }

    }

    /**
     * Serves one load: loadData fills the fields and cleanup releases them.
     */
    private static final class HttpDataFetcher implements DataFetcher<InputStream> {
        private final GlideUrl model;
        private InputStream inputStream;
        private ResponseBody responseBody;
        /**
         * The in-flight call, kept so that cancel and cleanup can abort it.
         */
        private Call resource;

        public HttpDataFetcher(GlideUrl model) {
            this.model = model;
        }

        @Override
        public void cleanup() {
            // Releases the stream first, ignoring a close failure, then cancels the call and
            // closes the body. The call and body are nulled so that a repeated cleanup skips them.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
            if (resource != null) {
                resource.cancel();
                resource = null;
            }
            if (responseBody != null) {
                responseBody.close();
                responseBody = null;
            }
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            // Let's open a connection
            Request.Builder builder = new Request.Builder().url(model.toURL());
            // Every header attached to the GlideUrl is copied onto the request.
            for (Map.Entry<String, String> header : model.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            Request request = builder.build();
            Call call = HttpClient.getInstance().getGlideClient().newCall(request);
            resource = call;
            // execute blocks the calling thread until the response arrives; the body is stored
            // before the status check so that cleanup closes it on failure too.
            Response response = call.execute();
            responseBody = response.body();
            if (response.isSuccessful()) {
                // contentLength is -1 when the server sends none; the body stream is wrapped
                // together with that expected length.
                long contentLength = responseBody.contentLength();
                InputStream is = responseBody.byteStream();
                this.inputStream = ContentLengthInputStream.obtain(is, contentLength);
            } else {
                // Any non-2xx status fails the load as an IOException carrying the code, for
                // example "Request failed with code: 404".
                throw new IOException("Request failed with code: " + response.code());
            }
            return this.inputStream;
        }

        @Override
        public void cancel() {
            if (this.resource != null) {
                resource.cancel();
                resource = null;
            }
        }

        @Override
        public String getId() {
            // Glide keys its caches on this id, so two GlideUrls with the same cache key share
            // cached results.
            return this.model.getCacheKey();
        }
    }
}
