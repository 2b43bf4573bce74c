package zalsavel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdClickHandler extends IInterface {
    /**
     * Binder call that takes its arguments as ObjectWrapper and may throw RemoteException.
     */
    IBinder handleClick(ObjectWrapper nativeAdWrapper, ObjectWrapper assetViewMap, ObjectWrapper mediaView, int clickAsset) throws RemoteException;
}
