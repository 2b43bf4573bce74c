/*
 * Client-side binder proxy for attribution info: each method sends a transaction code under the
 * attribution descriptor and reads its result from the reply parcel.
 */
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfoProxy extends BinderProxy implements IAttributionInfo {
    AttributionInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    @Override
    public final String getText() throws RemoteException {
        // Code 2 is the one AttributionInfoStub.dispatchTransaction routes to getText.
        Parcel reply = transact(2, obtainParcel());
        String text = reply.readString();
        reply.recycle();
        return text;
    }

    @Override
    public final List<NativeAdImage> getImages() throws RemoteException {
        Parcel reply = transact(3, obtainParcel());
        // NativeAdChoicesInfo keeps only the IBinder entries of this list and wraps them as
        // images.
        ArrayList images = ParcelUtils.readArrayList(reply);
        reply.recycle();
        return images;
    }
}
