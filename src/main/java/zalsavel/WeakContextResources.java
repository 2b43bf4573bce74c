/*
 * Resources wrapper that tints each drawable it loads through DrawableManager, using a weakly held
 * context.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

final class WeakContextResources extends ResourcesWrapper {
    /**
     * Weak so the wrapper does not keep the context alive.
     */
    private final WeakReference<Context> contextRef;

    public WeakContextResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<>(context);
    }

    @Override // android.content.res.Resources
    public final Drawable getDrawable(int id) throws Resources.NotFoundException {
        Drawable d = super.getDrawable(id);
        Context context = this.contextRef.get();
        // Tinting is skipped when the drawable is null or the context was collected; the drawable
        // is returned either way.
        if (!(d == null || context == null)) {
            DrawableManager.getInstance();
            DrawableManager.tintDrawable(context, id, d);
        }
        return d;
    }
}
