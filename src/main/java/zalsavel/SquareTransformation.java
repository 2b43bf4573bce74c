package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Scales the image so its shorter side matches the notification large-icon size, then crops it
 * from the top-left corner.
 */
final class SquareTransformation extends BitmapTransformation {
    SquareTransformation(Context context) {
        super(context);
    }

    @Override
    public final String getId() {
        return "square()";
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {

        Context context = AppComponentHolder.instance.appComponent.getContext();

        // The dimension is already in pixels.
        int w = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
        int h =  (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
        int width;
        int height;

        float ratio = (float) toTransform.getWidth() / (float) toTransform.getHeight();

        // Example: a 200x300 source with w = h = 64 gives ratio 0.667. It is scaled to 64x96, then
        // cropped to 64x64.
        if (ratio < 1) {
            width = w;
            height = (int) (w / ratio);
        } else {
            width = (int) (h * ratio);
            height = h;
        }


        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, false);
        // createScaledBitmap and createBitmap may return their input, so a bitmap is recycled only
        // when a new one was made. The source bitmap belongs to the loader and is never recycled here.

        Bitmap cropped = Bitmap.createBitmap(scaled, 0, 0, Math.min(w, scaled.getWidth()), Math.min(h, scaled.getHeight()));

        if (cropped != scaled && scaled != toTransform) {
            scaled.recycle();
        }

        return cropped;
    }
}
