/*
 * Service-side base for the attribution interface: subclasses supply getText and getImages, and
 * dispatchTransaction turns incoming codes 2 and 3 into those calls, writing each result after a
 * no-exception marker. asInterface gives callers either the same-process object or an
 * AttributionInfoProxy that speaks the same codes.
 */
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class AttributionInfoStub extends BinderStub implements IAttributionInfo {
    public AttributionInfoStub() {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    /**
     * Prefers the local implementation so calls skip parceling; a null binder yields null.
     */
    public static IAttributionInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        if (localInterface instanceof IAttributionInfo) {
            return (IAttributionInfo) localInterface;
        }
        return new AttributionInfoProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (code) {
            case 2: {
                String text = getText();
                out.writeNoException();
                out.writeString(text);
                return true;
            }
            case 3: {
                List<NativeAdImage> list = getImages();
                out.writeNoException();
                out.writeList(list);
                return true;
            }
            // Unknown codes report false and leave the reply untouched.
            default:
                return false;
        }
    }
}
