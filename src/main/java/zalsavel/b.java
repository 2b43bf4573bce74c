package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; either call can throw RemoteException when the remote side fails.
 */
public interface b extends IInterface {

    ah ˋ() throws RemoteException;

    int ˎ() throws RemoteException;
}
