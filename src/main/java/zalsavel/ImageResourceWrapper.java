package zalsavel;

import android.graphics.Bitmap;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ImageResourceWrapper {

    public final PoolItem<Bitmap> bitmapResource;
    public final PoolItem<GifDrawable> gifResource;

    public ImageResourceWrapper(PoolItem<Bitmap> bitmapResource, PoolItem<GifDrawable> gifResource) {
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
