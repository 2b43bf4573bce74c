package zalsavel;

import android.content.Context;

/**
 * Only forwards the context to WallpaperAdapter and adds no behaviour of its own.
 */
public final class ContextAwareLoader extends WallpaperAdapter {
    public ContextAwareLoader(Context context) {
        super(context);
    }
}
