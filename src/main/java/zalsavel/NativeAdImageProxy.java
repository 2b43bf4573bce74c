/*
 * Client-side binder proxy for a native ad image: codes 1, 2 and 3 fetch the wrapped image, the
 * URI and the scale, matching NativeAdImageStub's dispatch, and each reply parcel is recycled once
 * read.
 */
package zalsavel;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdImageProxy extends BinderProxy implements NativeAdImage {
    NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public final IObjectWrapper getImageWrapper() throws RemoteException {
        Parcel reply = transact(1, obtainParcel());
        // The reply carries a strong binder that is wrapped again as an IObjectWrapper.
        IObjectWrapper imageWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return imageWrapper;
    }

    @Override
    public final Uri getUri() throws RemoteException {
        Parcel reply = transact(2, obtainParcel());
        Uri uri = ParcelUtils.readParcelable(reply, Uri.CREATOR);
        reply.recycle();
        return uri;
    }

    @Override
    public final double getScale() throws RemoteException {
        Parcel reply = transact(3, obtainParcel());
        // Read as a raw double, pairing with writeDouble on the stub side.
        double scale = reply.readDouble();
        reply.recycle();
        return scale;
    }
}
