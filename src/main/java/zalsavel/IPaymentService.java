/*
 * Binder interface for a remote payment service: every call may cross a process boundary and throw
 * RemoteException, and objects are passed as Play services IObjectWrapper values.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface IPaymentService extends IInterface {
    int consumeItem(IObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    int getApiVersion() throws RemoteException;

    int isSupported(IObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    IObjectWrapper queryItems(IObjectWrapper objectWrapper, String str, int i) throws RemoteException;

    IObjectWrapper startPurchase(IObjectWrapper objectWrapper, String str, int i) throws RemoteException;
}
