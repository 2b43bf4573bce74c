package zalsavel;

import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Wraps a local object in an IObjectWrapper binder and gives it back (the ads code wraps views and listeners and unwraps images); written from those callers.
 */
@SuppressWarnings("unchecked")
public final class ObjectWrapper2<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    private ObjectWrapper2(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper2<>(object);
    }

    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper2) {
            return ((ObjectWrapper2<T>) wrapper).wrapped;
        }
        IBinder binder = wrapper.asBinder();
        if (binder instanceof ObjectWrapper2) {
            return ((ObjectWrapper2<T>) binder).wrapped;
        }
        throw new IllegalArgumentException("The wrapper does not hold a local object");
    }
}
