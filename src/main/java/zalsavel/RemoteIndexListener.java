/*
 * Declares an Android Binder interface with a single callback that takes an int.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteIndexListener
        extends IInterface {
    /**
     * Callers must handle RemoteException.
     */
    public abstract void onIndexChanged(int paramInt)
            throws RemoteException;
}
