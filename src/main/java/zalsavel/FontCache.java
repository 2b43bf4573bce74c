/*
 * Holds typeface lookup state: a map keyed by the shared typefaceKeys pair, a map keyed by name,
 * the loader delegate and the file extension, defaulting to .ttf. The asset manager comes from the
 * callback's View context, so it is null when the callback is not a View.
 */
package zalsavel;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;

import java.util.HashMap;
import java.util.Map;

public final class FontCache {
    public final MutablePair<String> typefaceKeys = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public final AssetManager assetManager;
    public FontAssetDelegate fontLoader;
    public String fileExtension = ".ttf";

    public FontCache(Drawable.Callback drawableCallback, FontAssetDelegate fontLoader) {
        this.fontLoader = fontLoader;
        if (drawableCallback instanceof View) {
            assetManager = ((View) drawableCallback).getContext()
                    .getAssets();
        } else {
            assetManager = null;
        }
    }
}
