/*
 * Service-side base for the native ad image interface: subclasses implement the three getters, and
 * dispatchTransaction answers codes 1 to 3 by calling them and writing the result after a
 * no-exception marker. asInterface returns the local implementation when one is registered in this
 * process, otherwise a NativeAdImageProxy.
 */
package zalsavel;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class NativeAdImageStub extends BinderStub implements NativeAdImage {
    public NativeAdImageStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    /**
     * Same lookup NativeAdChoicesInfo performs inline; a null binder yields null.
     */
    public static NativeAdImage asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        if (localInterface instanceof NativeAdImage) {
            return (NativeAdImage) localInterface;
        }
        return new NativeAdImageProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1: {
                IObjectWrapper imageWrapper = getImageWrapper();
                parcel2.writeNoException();
                // Written as an interface binder so NativeAdImageProxy.getImageWrapper can read it
                // back with readStrongBinder.
                ParcelUtils.writeInterface(parcel2, imageWrapper);
                return true;
            }
            case 2: {
                Uri uri = getUri();
                parcel2.writeNoException();
                ParcelUtils.writeParcelableReturnValue(parcel2, uri);
                return true;
            }
            case 3: {
                double d = getScale();
                parcel2.writeNoException();
                parcel2.writeDouble(d);
                return true;
            }
            // Other codes return false.
            default:
                return false;
        }
    }
}
