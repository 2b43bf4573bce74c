/*
 * Client-side Binder proxy for the dynamite loader interface. Each method fills a parcel from
 * obtainParcel, sends it through BinderProxy.transact with a fixed code from 2 to 6, reads one
 * value from the reply and recycles the reply. The remote side reads the arguments in the order
 * they are written, so changing the write order or the codes breaks the call.
 */
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderProxy extends BinderProxy implements IPaymentService {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final IObjectWrapper queryItems(IObjectWrapper wrapper, String packageName, int type) throws RemoteException {
        Parcel out = obtainParcel();
        ParcelUtils.writeInterface(out, wrapper);
        out.writeString(packageName);
        out.writeInt(type);
        // Code 2; the reply holds a binder that is wrapped as an IObjectWrapper.
        Parcel in = transact(2, out);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return result;
    }

    @Override
    public final int isSupported(IObjectWrapper wrapper, String packageName, boolean isBundle) throws RemoteException {
        Parcel out = obtainParcel();
        ParcelUtils.writeInterface(out, wrapper);
        out.writeString(packageName);
        // The boolean goes through ParcelUtils, so its encoding is whatever that helper writes,
        // and the remote side must read it the same way.
        ParcelUtils.writeBoolean(out, isBundle);
        // Code 3; the result is a single int read from the reply.
        Parcel in = transact(3, out);
        int result = in.readInt();
        in.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper startPurchase(IObjectWrapper wrapper, String type, int requestCode) throws RemoteException {
        Parcel out = obtainParcel();
        ParcelUtils.writeInterface(out, wrapper);
        out.writeString(type);
        out.writeInt(requestCode);
        // Code 4, with the same argument layout and binder-wrapped result as code 2.
        Parcel in = transact(4, out);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return result;
    }

    @Override
    public final int consumeItem(IObjectWrapper wrapper, String type, boolean isBundle) throws RemoteException {
        Parcel out = obtainParcel();
        ParcelUtils.writeInterface(out, wrapper);
        out.writeString(type);
        ParcelUtils.writeBoolean(out, isBundle);
        // Code 5, with the same argument layout and int result as code 3.
        Parcel in = transact(5, out);
        int result = in.readInt();
        in.recycle();
        return result;
    }

    @Override
    public final int getApiVersion() throws RemoteException {
        // No arguments: the parcel from obtainParcel is sent as is, and the reply's first int is
        // the result.
        Parcel in = transact(6, obtainParcel());
        int result = in.readInt();
        in.recycle();
        return result;
    }
}
