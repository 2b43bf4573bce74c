/*
 * Static helpers that read and write Parcel values using an int flag convention: booleans are
 * stored as 1 or 0, and a nullable Parcelable is written as 0 for null, or as 1 followed by the
 * object's own data. Each reader must therefore be paired with its matching writer, in the same
 * order.
 */
package zalsavel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelUtils {
    private ParcelUtils() {
        // no instances
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }

    public static void writeBoolean(Parcel out, boolean value) {
        out.writeInt(value ? 1 : 0);
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, Parcelable.Creator<T> c) {
        int present = in.readInt();
        // Any non-zero flag counts as present; a 0 flag yields null and reads nothing more.
        if (present != 0) {
            return c.createFromParcel(in);
        }

        return null;
    }

    public static void writeParcelable(Parcel out, Parcelable parcelable) {
        if (parcelable == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            parcelable.writeToParcel(out, 0);
        }
    }

    public static void writeParcelableReturnValue(Parcel out, Parcelable parcelable) {
        if (parcelable == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a method
            // result.
            parcelable.writeToParcel(out, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static void writeInterface(Parcel parcel, IInterface iface) {
        if (iface == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(iface.asBinder());
        }
    }

    /**
     * Loader of this class, used to resolve the element classes of lists read by readArrayList.
     */
    private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();
    public static ArrayList readArrayList(Parcel parcel) {
        return parcel.readArrayList(classLoader);
    }

}
