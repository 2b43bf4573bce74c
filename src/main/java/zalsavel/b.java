/*
 * A binder interface with two remote calls, returning an IObjectWrapper and an int.
 */
package zalsavel;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.RemoteException;

public interface b extends IInterface {

    IObjectWrapper ˋ() throws RemoteException;

    int ˎ() throws RemoteException;
}
