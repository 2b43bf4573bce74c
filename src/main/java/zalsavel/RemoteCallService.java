package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A binder interface; both calls may cross processes and fail with RemoteException.
 */
public interface RemoteCallService extends IInterface {

    public ObjectWrapper invokeFirst(ObjectWrapper methodTarget, String methodName,
                                     int paramString, ObjectWrapper param) throws RemoteException;

    public ObjectWrapper invokeSecond(ObjectWrapper methodTarget, String methodName,
                                      int paramString, ObjectWrapper param) throws RemoteException;
}
