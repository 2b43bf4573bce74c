/*
 * Binder interface for reading typed values by key across processes: each getter takes a key
 * string, a default of the matching type and an extra int. init takes an IObjectWrapper, and every
 * call may throw RemoteException.
 */
package zalsavel;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.RemoteException;

public interface FlagService extends IInterface {
    boolean getBooleanFlagValue(String str, boolean z, int i) throws RemoteException;

    int getIntFlagValue(String str, int i, int i2) throws RemoteException;

    long getLongFlagValue(String str, long j, int i) throws RemoteException;

    String getStringFlagValue(String str, String str2, int i) throws RemoteException;

    void init(IObjectWrapper objectWrapper) throws RemoteException;
}
