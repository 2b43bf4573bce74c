/*
 * Picks how to load a Uri from its scheme. File, content and android.resource URIs go to the
 * subclass hooks: asset URIs as a parsed path, others as the Uri itself. Http and https URIs go to
 * an optional network loader, wrapped in a GlideUrl.
 */
package zalsavel;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * A {@link zalsavel.ModelLoader} for handling common {@link android.net.Uri} schemes.
 *
 * @param <T> The type of resource that will be loaded for this uri.
 */
public abstract class UriLoader<T> implements ModelLoader<Uri, T> {
  private final Context context;
  /**
   * May be null; in that case web URIs get no fetcher.
   */
  private final ModelLoader<GlideUrl, T> httpLoader;

  public UriLoader(Context context, ModelLoader<GlideUrl, T> httpLoader) {
    this.context = context;
    this.httpLoader = httpLoader;
  }

  @Override public final DataFetcher<T> buildLoadData(Uri model, int requestedWidth, int requestedHeight) {
    String scheme = model.getScheme();

    DataFetcher<T> result = null;
    if (ContentResolver.SCHEME_FILE.equals(scheme)
        || ContentResolver.SCHEME_CONTENT.equals(scheme)
        || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {

      if (AssetUriParser.isAssetUri(model)) {
        result = fetchPath(context, AssetUriParser.getAssetPath(model));
      } else {
        result = fetchUri(context, model);
      }
    } else if (httpLoader != null
        && ("http".equals(scheme) || "https".equals(scheme))) {
      // The requested size passes through unchanged; the full Uri string becomes the GlideUrl.
      result = httpLoader.buildLoadData(new GlideUrl(model.toString()), requestedWidth, requestedHeight);
    }
    // Null when no branch matched, for example an ftp Uri, or an https Uri when httpLoader is
    // null.
    return result;
  }

  protected abstract DataFetcher<T> fetchPath(Context context, String path);

  protected abstract DataFetcher<T> fetchUri(Context context, Uri uri);
}
