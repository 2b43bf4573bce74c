/*
 * Service-side base for a custom-rendered ad: dispatchTransaction maps codes 1 to 5 onto the
 * template and content getters, setView, recordImpression and performClick, which subclasses
 * implement. Every handled code writes a no-exception marker, and only codes 1 and 2 add a string
 * result.
 */
package zalsavel;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CustomRenderedAdStub extends BinderStub implements CustomRenderedAd {
    public CustomRenderedAdStub() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1: {
                String templateId = getTemplateId();
                parcel2.writeNoException();
                parcel2.writeString(templateId);
                return true;
            }
            case 2: {
                String content = getContent();
                parcel2.writeNoException();
                parcel2.writeString(content);
                return true;
            }
            case 3:
                // The view arrives as a strong binder and is wrapped back into an IObjectWrapper
                // before setView sees it.
                setView(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 4:
                recordImpression();
                parcel2.writeNoException();
                return true;
            case 5:
                performClick();
                parcel2.writeNoException();
                return true;
            // Any other code returns false without writing a reply.
            default:
                return false;
        }
    }
}
