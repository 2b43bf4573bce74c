/*
 * Wraps a Property that takes a PointF as a Float-valued property whose value is a fraction of a
 * path's length. Setting a fraction finds the point at that distance along the path and passes it
 * to the wrapped property. Getting a value returns the last fraction set.
 */
package zalsavel;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public final class PathProperty<T> extends Property {

    private final Property<T, PointF> property;

    private final float[] position = new float[2];

    /**
     * The same PointF is reused and passed on every set, so a receiver that keeps the reference
     * will see it change on later calls.
     */
    private final PointF point = new PointF();

    private final PathMeasure measure;

    private final float length;

    private float fraction;

    @Override
    public Object get(Object tInstance) {
        return fraction;
    }

    @Override
    public void set(Object tInstance, Object value) {
        fraction = (Float) value;

        // The fraction is scaled to a distance along the path; for example, a length of 200 and a
        // value of 0.25 give the position at distance 50.
        measure.getPosTan(length * (Float) value, position, null);

        point.x = position[0];
        point.y = position[1];

        property.set((T) tInstance, point);
    }

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        // false leaves an open path unclosed, so the measured length does not include a closing
        // segment.
        measure = new PathMeasure(path, false);
        length = measure.getLength();
    }
}
