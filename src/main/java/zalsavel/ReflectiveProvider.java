/*
 * Creates instances of a class by reflection, through its no-argument constructor or, when a
 * Bitmap.Config is set, through a constructor taking one.
 */
package zalsavel;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveProvider<V> implements Factory<V> {
    private final Bitmap.Config config;
    private final Class<? extends V> type;

    /**
     * This public constructor passes a null config, so create uses the no-argument path.
     */
    public ReflectiveProvider(Class<? extends V> cls) {
        this(cls, null);
    }

    private ReflectiveProvider(Class<? extends V> cls, Bitmap.Config config) {
        this.type = cls;
        this.config = config;
    }

    @Override
    public final V create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (this.config == null) {
            return this.type.newInstance();
        }
        // Throws NoSuchMethodException when the class has no public constructor taking exactly a
        // Bitmap.Config.
        return (V) this.type.getConstructor(new Class[]{Bitmap.Config.class}).newInstance(new Object[]{this.config});
    }
}
