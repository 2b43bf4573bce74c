package zalsavel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Snapshots of viewer views and the on-view size of an image.
 */
public final class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    /**
     * Draws the view into a new bitmap of its size; null while the view has no size.
     */
    public static Bitmap capture(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * For an image view with a drawable: the drawable's size under the image matrix scale, from
     * (0, 0); the translation is left out. Otherwise the view's own size.
     */
    public static Rect getViewRect(View view) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable == null) {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        return new Rect(0, 0, Math.round(drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]),
                Math.round(drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]));
    }
}
