/*
 * Binder interface for a remote call that takes a wrapped object and a SignInButtonConfig and
 * returns a wrapped object, reporting IPC failure as RemoteException.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SignInButtonCreator extends IInterface {
    IObjectWrapper createButton(IObjectWrapper objectWrapper, SignInButtonConfig SignInButtonConfig) throws RemoteException;
}
