/*
 * Declares the remote image calls for its URI, scale and wrapped image object, served by the stub
 * and proxy.
 */
package zalsavel;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdImage extends IInterface {

	Uri getUri() throws RemoteException;
	
	double getScale() throws RemoteException;

	IObjectWrapper getImageWrapper() throws RemoteException;
}
