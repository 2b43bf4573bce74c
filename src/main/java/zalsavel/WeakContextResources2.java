package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * {@link Resources} that load drawables through the {@link DrawableManager}
 * while the weakly held {@link Context} is still alive.
 */
public final class WeakContextResources2 extends Resources {

    public static boolean vectorDrawablesEnabled = false;
    /**
     * Weak so that holding these resources does not keep the context alive.
     */
    private final WeakReference<Context> contextRef;

    public WeakContextResources2(Context context, Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final Drawable getDrawable(int id) throws NotFoundException {
        Context context = contextRef.get();
        if(context != null) {
            // While the context lives, drawables go through DrawableManager; after it is
            // collected, the base loader is used.
            return DrawableManager.get().getDrawable(context, this, id);
        } else {
            return super.getDrawable(id);
        }
    }

    /**
     * Loads the drawable through the base {@link Resources} implementation.
     */
    final Drawable getDrawableSuper(int id) {
        // Skips the override above and goes straight to the base loader.
        return super.getDrawable(id);
    }
}
