package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Any call may cross a process boundary and fail with RemoteException, so
 * callers must handle it.
 */
public interface IPaymentService extends IInterface {
    int consumeItem(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    int getApiVersion() throws RemoteException;

    int isSupported(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    ObjectWrapper queryItems(ObjectWrapper objectWrapper, String str, int i) throws RemoteException;

    ObjectWrapper startPurchase(ObjectWrapper objectWrapper, String str, int i) throws RemoteException;
}
