package com.zalsavel.mangarock.android.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.lib.http.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import zalsavel.HttpRequest;
import zalsavel.HttpResponse;
import zalsavel.HttpResponseBody;
import zalsavel.ImageDataFetcher;
import zalsavel.ImageDataLoader;
import zalsavel.ImageDataLoaderFactory;
import zalsavel.ImageLoaderModule;
import zalsavel.ImageUrl;
import zalsavel.LoaderFactories;
import zalsavel.PendingCall;
import zalsavel.SizedInputStream;

/**
 * Glide Network Library using custom http client
 */

public class MangaRockGlideUtils implements ImageLoaderModule {
    /**
     * Makes Glide load ImageUrl models as InputStreams through HttpModelLoader. Image requests
     * then use the app's HTTP client and each URL's own headers.
     */
    public static void register(Glide glide) {
        glide.ˋ.ˎ(
                ImageUrl.class,
                InputStream.class,
                new HttpModelLoader.HttpModelLoaderFactory()
        );
    }

    @Override
    public void registerComponents(Glide glide) {
        register(glide);
    }

    /**
     * Holds no state and builds a new fetcher per request, since a fetcher owns that request's
     * stream and response.
     */
    private static class HttpModelLoader implements ImageDataLoader<ImageUrl, InputStream> {

        @Override
        public ImageDataFetcher<InputStream> buildFetcher(ImageUrl model, int width, int height) {
            return new HttpDataFetcher(model);
        }

        public static class HttpModelLoaderFactory implements ImageDataLoaderFactory<ImageUrl, InputStream> {

            @Override
            public ImageDataLoader<ImageUrl, InputStream> build(Context context, LoaderFactories multiFactory) {
                return new HttpModelLoader();
            }
        }

    }

    /**
     * Owns the response of one image request until Glide calls cleanup after reading the stream.
     */
    private static final class HttpDataFetcher implements ImageDataFetcher<InputStream> {
        private final ImageUrl model;
        private InputStream inputStream;
        private HttpResponseBody responseBody;
        private PendingCall resource;

        public HttpDataFetcher(ImageUrl model) {
            this.model = model;
        }

        @Override
        public void cleanup() {
            // Each field is null-checked because cleanup can run after loadData failed before
            // setting it.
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
        public InputStream loadData(int priority) throws Exception {
            // Let's open a connection
            HttpRequest.Builder builder = new HttpRequest.Builder().url(model.getRequestUrl());
            for (Map.Entry<String, String> header : model.headers.toMap().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            HttpRequest request = builder.build();
            // execute() blocks until the response headers arrive.
            HttpResponse response = HttpClient.getInstance().getGlideClient().newCall(request).execute();
            // The body is stored before the status check so cleanup still closes it when a failed
            // status throws below.
            responseBody = response.body();
            if (response.isSuccessful()) {
                long contentLength = responseBody.contentLength();
                InputStream is = responseBody.byteStream();
                // The stream is wrapped together with the content length declared by the response.
                this.inputStream = new SizedInputStream(is, contentLength);
            } else {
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
        public String getCacheKey() {
            // The key uses the string URL when present, otherwise the URL's string form. Headers
            // are not part of the key.
            return this.model.stringUrl != null ? this.model.stringUrl : this.model.url.toString();
        }
    }
}
