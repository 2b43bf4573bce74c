/*
 * Base holder that stores the view Epoxy binds and hands out lazily loaded view properties. Each
 * LazyViewProperty calls its loader, usually a ViewFinder, on the first getValue and caches what
 * it returns. A found view is reused on later reads, while a loader that throws leaves the
 * property unset, so the next read tries again.
 */
package zalsavel;

import android.view.View;
import com.airbnb.epoxy.EpoxyHolder;
import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ViewHolderBase extends EpoxyHolder {

    public View view;

    @Override
    protected final void bindView(View view) {
        this.view = view;
    }

    /**
     * A view property found by id in this holder's view on first read (ViewFinder throws when the
     * id is missing).
     */
    @SuppressWarnings("unchecked")
    protected final <V extends View> ReadOnlyProperty<Object, V> bind(int id) {
        return new LazyViewProperty<V>((Function2) new ViewFinder(id));
    }

    public static final class LazyViewProperty<V> implements ReadOnlyProperty<Object, V> {

        /**
         * Holds UnsetMarker.INSTANCE until the first successful read; the marker's constructor is
         * private, so no loaded view can equal it.
         */
        private Object value;
        private final Function2<ViewHolderBase, KProperty<?>, V> initializer;

        @Override
        public final V getValue(Object thisRef, KProperty property) {
            ViewHolderBase holder = (ViewHolderBase) thisRef;
            if (value == UnsetMarker.INSTANCE) {
                // Nothing in this class resets value, so the view found on first read stays cached
                // for the property's lifetime.
                value = initializer.invoke(holder, property);
            }
            return (V) value;
        }

        @SuppressWarnings("unchecked")
        public LazyViewProperty(Function2<? super ViewHolderBase, ? super KProperty<?>, ? extends V> initializer) {
            super();
            this.initializer = (Function2<ViewHolderBase, KProperty<?>, V>) (Function2) initializer;
            value = UnsetMarker.INSTANCE;
        }

        static final class UnsetMarker {

            public static final UnsetMarker INSTANCE;


            static {
               INSTANCE = new UnsetMarker();
            }

            private UnsetMarker() {
                super();
            }

        }
    }
}
