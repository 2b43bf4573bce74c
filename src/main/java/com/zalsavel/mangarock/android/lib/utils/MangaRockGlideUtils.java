/*
 * Registers a Glide model loader so that GlideUrl images are fetched as InputStreams through the
 * OkHttp client supplied by MRHttpClient. Glide calls registerComponents, which delegates to the
 * static register. The factory builds a loader, and the loader wraps each GlideUrl in a fetcher.
 * The fetcher's loadData runs a blocking request and keeps the call, body and stream in fields so
 * that cancel and cleanup can release them afterwards.
 */
package com.zalsavel.mangarock.android.lib.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.Priority;
import zalsavel.ImageLoaderModule;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MangaRockGlideUtils implements ImageLoaderModule {

  @Override
  public final void registerComponents(Glide glide) {
    register(glide);
  }

  public static void register(Glide glide) {
    ModelLoaderFactory<GlideUrl, InputStream> factory = new GlideUrlLoader.GlideUrlLoaderFactory();
    glide.register(GlideUrl.class, InputStream.class, factory);
  }

  /**
   * Loads {@link GlideUrl}s through {@link OkHttpStreamFetcher}s.
   */
  static final class GlideUrlLoader implements ModelLoader {

    public static final class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl,
        InputStream> {

      @Override
      public final ModelLoader<GlideUrl, InputStream> build(Context context,
          GenericLoaderFactory factories) {
        return new GlideUrlLoader();
      }

      @Override
      public final void teardown() {
      }
    }

    private GlideUrlLoader() {
    }

    @Override
    public final DataFetcher getResourceFetcher(Object model, int width, int height) {
      // Width and height are ignored, and a model that is not a GlideUrl throws ClassCastException
      // here.
      GlideUrl loadDataWidthedImage = (GlideUrl) model;
      return new OkHttpStreamFetcher(loadDataWidthedImage);
    }
  }

  /**
   * A DataFetcher that retrieves an {@link InputStream} for a Glide Url.
   */
  static final class OkHttpStreamFetcher implements DataFetcher {

    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody responseBody;
    private Call call;

    public OkHttpStreamFetcher(GlideUrl model) {
      this.model = model;
    }

    @Override
    public final void cleanup() {
      try {
        // The stream is closed first, and an IOException from close is swallowed so the call and
        // body are still released.
        if (stream != null) {
          stream.close();
        }
      } catch (IOException ignored) {
      }
      if (call != null) {
        call.cancel();
        call = null;
      }
      if (responseBody != null) {
        responseBody.close();
        // Nulling the fields makes a repeated cleanup a no-op.
        responseBody = null;
      }
    }

    @Override
    public final String getId() {
      return model.getCacheKey();
    }

    /**
     * Cancels the assigned call in {@link #loadData(Priority)}.
     */
    @Override
    public final void cancel() {
      if (call != null) {
        call.cancel();
        call = null;
      }
    }

    @Override
    public final Object loadData(Priority priority) throws Exception {
      // create request
      Request.Builder requestBuilder = new Request.Builder().url(model.toURL());
      // Every header carried by the GlideUrl is copied onto the request.
      for (Map.Entry<String, String> entry : model.getHeaders().entrySet()) {
        requestBuilder.addHeader(entry.getKey(), entry.getValue());
      }
      Request request = requestBuilder.build();
      call = MRHttpClient.getInstance().getGlideClient().newCall(request);
      // This blocks the loading thread; cancel from another thread makes execute throw.
      Response r = call.execute();
      // The body is stored before the success check so that cleanup closes it on failures too.
      responseBody = r.body();
      if (r.isSuccessful()) {
        // OkHttp reports -1 when the length is unknown.
        long contentLength = responseBody.contentLength();
        InputStream inputStream = responseBody.byteStream();
        stream = ContentLengthInputStream.obtain(inputStream, contentLength);
        return stream;
      } else {
        // A non-2xx status such as 404 fails the load with its code.
        throw new IOException("Request failed with code: " + r.code());
      }
    }
  }
}
