package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of a custom-rendered ad (CustomRenderedAdStub); written from that stub, with the
 * calls it dispatches. Each call can throw RemoteException.
 */
public interface CustomRenderedAd extends IInterface {

    String getTemplateId() throws RemoteException;

    String getContent() throws RemoteException;

    void setView(IObjectWrapper view) throws RemoteException;

    void recordImpression() throws RemoteException;

    void performClick() throws RemoteException;
}
