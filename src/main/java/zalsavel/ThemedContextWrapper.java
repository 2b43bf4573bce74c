/*
 * Wraps a Context so that its resources come from a replacement Resources object. On older API
 * levels with vector drawables enabled, its theme is replaced as well. wrap() keeps one wrapper
 * per base context in a static, lock-guarded list of weak references, so repeated calls return the
 * same live wrapper and collected wrappers drop out. The theme methods use the wrapper's own theme
 * only when one was created.
 */
package zalsavel;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThemedContextWrapper extends ContextWrapper {
    private static final Object cacheLock = new Object();
    private static ArrayList<WeakReference<ThemedContextWrapper>> wrapperCache;

    private final Resources wrappedResources;
    private final Resources.Theme wrappedTheme;

    public static Context wrap(Context base) {
        // On API 21 and above the last clause is always true, so base comes back unchanged.
        // Contexts already wrapped, directly or through their resources, are also returned as they
        // are.
        final boolean alreadyWrapped = base instanceof ThemedContextWrapper ||
                base.getResources() instanceof WeakContextResources ||
                base.getResources() instanceof WeakContextResources2 ||
                (Build.VERSION.SDK_INT >= 21 && (!WeakContextResources2.vectorDrawablesEnabled || Build.VERSION.SDK_INT > 20));
        if (!alreadyWrapped) {
            synchronized (cacheLock) {
                if (wrapperCache != null) {
                    // drop references whose wrappers have been collected
                    for (int i = wrapperCache.size() - 1; i >= 0; i--) {
                        WeakReference<ThemedContextWrapper> wrapperWeakReference = wrapperCache.get(i);
                        if (wrapperWeakReference == null || wrapperWeakReference.get() == null) {
                            wrapperCache.remove(i);
                        }
                    }

                    // The second pass looks for a live wrapper around this exact base, compared by
                    // identity.
                    for (int i = wrapperCache.size() - 1; i >= 0; i--) {
                        WeakReference<ThemedContextWrapper> wrapperWeakReference = wrapperCache.get(i);
                        ThemedContextWrapper wrapper = wrapperWeakReference != null ? wrapperWeakReference.get() : null;

                        if (wrapper != null && wrapper.getBaseContext() == base) {
                            return wrapper;
                        }
                    }
                } else {
                    // Created on the first wrap call.
                    wrapperCache = new ArrayList<WeakReference<ThemedContextWrapper>>();
                }

                ThemedContextWrapper wrapper = new ThemedContextWrapper(base);
                // Only a weak reference is stored, so the cache never keeps a wrapper alive.
                wrapperCache.add(new WeakReference<ThemedContextWrapper>(wrapper));

                return wrapper;
            }
        } else {
            return base;
        }
    }

    private ThemedContextWrapper(Context base) {
        super(base);
        // Own resources plus a copy of the base theme only on API 20 or lower with vector
        // drawables enabled; otherwise the theme stays null and theme calls go to the base.
        final boolean vector = WeakContextResources2.vectorDrawablesEnabled && Build.VERSION.SDK_INT <= 20;
        if (vector) {
            wrappedResources = new WeakContextResources2(this, base.getResources());
            wrappedTheme = wrappedResources.newTheme();
            wrappedTheme.setTo(base.getTheme());
        } else {
            wrappedResources = new WeakContextResources(this, base.getResources());
            wrappedTheme = null;
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        return wrappedTheme == null ? super.getTheme() : wrappedTheme;
    }

    @Override
    public final void setTheme(int resid) {
        if (wrappedTheme == null) {
            super.setTheme(resid);
        } else {
            // With force true, the style's attributes overwrite any already in the copied theme.
            wrappedTheme.applyStyle(resid, true);
        }
    }

    @Override
    public final Resources getResources() {
        return wrappedResources;
    }

    @Override
    public final AssetManager getAssets() {
        return wrappedResources.getAssets();
    }
}
