/*
 * Holds a memory cache, a BitmapPool2 and a decode format together with a Handler bound to the
 * main looper. The constructor only stores these references.
 */
package zalsavel;

import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class MainThreadDispatcher {
    private final MemoryCache transitionLoader;
    private final BitmapPool2 animationFactory;
    private final DecodeFormat listener;
    private final Handler mainHandler;

    public MainThreadDispatcher(MemoryCache transitionLoader, BitmapPool2 animationFactory, DecodeFormat listener) {
        // Built from getMainLooper, so the handler targets the UI thread whichever thread
        // constructs this object.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.transitionLoader = transitionLoader;
        this.animationFactory = animationFactory;
        this.listener = listener;
    }
}
