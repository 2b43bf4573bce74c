/*
 * Copies a NativeAdImage into the ads library's Image type: the constructor makes three remote
 * calls, for the drawable, the URI and the scale, each in its own try so one failure does not
 * block the others, and the getters return the stored results.
 */
package zalsavel;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import android.support.annotation.Keep;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;

@Keep
public final class NativeAdImageWrapper extends NativeAd.Image {
    private final NativeAdImage delegate;
    private final Drawable drawable;
    private final Uri uri;
    private final double scale;

    public NativeAdImageWrapper(NativeAdImage nativeAdImage) {
        Drawable drawable = null;
        this.delegate = nativeAdImage;
        try {
            IObjectWrapper imageWrapper = this.delegate.getImageWrapper();
            if (imageWrapper != null) {
                // The unwrapped object is cast to Drawable, so the remote side must wrap a
                // Drawable here.
                drawable = (Drawable) ObjectWrapper2.unwrap(imageWrapper);
            }
        } catch (RemoteException e) {
            AdLogger.log("", e);
        }
        this.drawable = drawable;

        Uri uri = null;
        try {
            uri = this.delegate.getUri();
        } catch (RemoteException e) {
            AdLogger.log("", e);
        }
        this.uri = uri;

        // The default scale of 1.0 remains when getScale fails, as the drawable and URI remain
        // null.
        double scale = 1.0;
        try {
            scale = this.delegate.getScale();
        } catch (RemoteException e) {
            AdLogger.log("", e);
        }
        this.scale = scale;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }
}
