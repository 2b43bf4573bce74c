/*
 * Callback taking two arguments whose accept may throw RemoteException.
 */
package zalsavel;

import android.os.RemoteException;

public interface RemoteBiConsumer<T, U> {
    void accept(T first, U second) throws RemoteException;
}
