/*
 * Android binder interface with two calls of the same shape: a wrapped target, a method name, an
 * int and a wrapped argument in, a wrapped result out, with RemoteException possible.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteCallService extends IInterface {

    public IObjectWrapper invokeFirst(IObjectWrapper methodTarget, String methodName,
                                     int paramString, IObjectWrapper param) throws RemoteException;

    public IObjectWrapper invokeSecond(IObjectWrapper methodTarget, String methodName,
                                      int paramString, IObjectWrapper param) throws RemoteException;
}
