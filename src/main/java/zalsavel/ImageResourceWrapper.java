/*
 * Holds exactly one decoded image resource, either a bitmap or an animated GIF, and leaves the
 * other field null.
 */
package zalsavel;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ImageResourceWrapper {

    public final Resource<Bitmap> bitmapResource;
    public final Resource<GifDrawable> gifResource;

    public ImageResourceWrapper(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        // Both null and both non-null throw IllegalArgumentException, so a reader can check which
        // field is non-null to learn the kind.
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }
}
