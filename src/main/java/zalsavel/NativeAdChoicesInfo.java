/*
 * Adapts a remote attribution interface to the ads library's AdChoicesInfo by fetching the text
 * and images once in the constructor and then serving the stored values. Remote failures are
 * logged and leave a fallback in place instead of escaping the constructor.
 */
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import android.support.annotation.Keep;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class NativeAdChoicesInfo extends NativeAd.AdChoicesInfo {
    private final IAttributionInfo attributionInfo;
    private final List<NativeAd.Image> images = new ArrayList<>();
    /**
     * Set once in the constructor; it becomes an empty string when the remote call fails.
     */
    private String text;

	public NativeAdChoicesInfo(IAttributionInfo iAttributionInfo) {
    	
        this.attributionInfo = iAttributionInfo;
        try {
            this.text = this.attributionInfo.getText();
        } catch (RemoteException e) {
            AdLogger.log("", e);
            this.text = "";
        }
        try {
            // Non-binder entries are skipped; each binder is used directly when its implementation
            // is local, otherwise through a NativeAdImageProxy.
            for (Object next : iAttributionInfo.getImages()) {
                NativeAdImage nativeAdImage = null;
                if (next instanceof IBinder) {
                    IBinder iBinder = (IBinder) next;
                    if (iBinder != null) {
                        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (localInterface instanceof NativeAdImage) {
                            nativeAdImage = (NativeAdImage) localInterface;
                        } else {
                            nativeAdImage = new NativeAdImageProxy(iBinder);
                        }
                    }
                }
                if (nativeAdImage != null) {
                    // Each image's drawable, URI and scale are read right away by the
                    // NativeAdImageWrapper constructor.
                    this.images.add(new NativeAdImageWrapper(nativeAdImage));
                }
            }
        } catch (RemoteException e) {
            // A failure partway through keeps the images gathered before it.
            AdLogger.log("", e);
        }
    }

    @Override
    public final CharSequence getText() {
        return this.text;
    }

    @Override
    public final List<NativeAd.Image> getImages() {
        return this.images;
    }
}
