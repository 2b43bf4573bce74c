/*
 * Client-side Binder proxy for a remote loader interface. Each call packs its arguments into a
 * Parcel, sends it with a transaction code and unwraps the returned binder as an IObjectWrapper.
 * The two calls send identical data and differ only in the code, 2 or 3, which selects the
 * operation on the remote side.
 */
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderProxy2 extends BinderProxy implements RemoteCallService {
    @Override
    public final IObjectWrapper invokeFirst(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper output) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelUtils.writeInterface(data, output);
        Parcel reply = transact(2, data);
        // The reply is read in the order the remote side writes it, and a null binder gives a null
        // wrapper. The reply Parcel is recycled only after it has been read.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper invokeSecond(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper output) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelUtils.writeInterface(data, output);
        Parcel reply = transact(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public DynamiteLoaderProxy2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
}
