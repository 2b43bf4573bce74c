/*
 * Declares one remote call that takes three wrapped objects and a click-asset number and returns a
 * binder.
 */
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdClickHandler extends IInterface {
    IBinder handleClick(IObjectWrapper nativeAdWrapper, IObjectWrapper assetViewMap, IObjectWrapper mediaView, int clickAsset) throws RemoteException;
}
