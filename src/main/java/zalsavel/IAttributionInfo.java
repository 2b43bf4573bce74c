/*
 * Declares the attribution text and image calls shared by the proxy and the stub.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAttributionInfo extends IInterface{

	String getText() throws RemoteException;

	List<NativeAdImage> getImages() throws RemoteException;
}
