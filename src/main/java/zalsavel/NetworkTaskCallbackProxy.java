/*
 * Binder proxy for the interface descriptor given to its superclass: onIndexChanged writes its int
 * into a parcel from the inherited obtainParcel and passes it to transact with code 2.
 */
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NetworkTaskCallbackProxy extends BinderProxy implements RemoteIndexListener {

    public NetworkTaskCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gcm.INetworkTaskCallback");
    }

    @Override
    public final void onIndexChanged(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        transact(2, parcel);
    }
}
