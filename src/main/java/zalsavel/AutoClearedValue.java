package zalsavel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.Fragment;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Property delegate for a fragment: holds a value (a binding, an adapter) only while the
 * fragment's view exists and drops it when that view is destroyed, so no destroyed view is kept.
 */
public final class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T> {
    private T value;

    public AutoClearedValue(Fragment fragment) {
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner viewOwner) {
                if (viewOwner != null) {
                    viewOwner.getLifecycle().addObserver(new ViewDestroyObserver());
                }
            }
        });
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        if (value == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        }
        return value;
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        this.value = value;
    }

    public final class ViewDestroyObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            value = null;
        }
    }
}
