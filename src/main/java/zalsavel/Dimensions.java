/*
 * Holds an immutable positive width and height. Equality and hashing use only these two values.
 * maxSize is always 2048 and aspectRatio is always 0.6666667, whatever values reach the private
 * constructors.
 */
package zalsavel;

import java.util.Locale;

public final class Dimensions {

    /**
     * The width, always positive.
     */
    public final int width;
    /**
     * The height, always positive.
     */
    public final int height;
    /**
     * Max size.
     */
    public final float maxSize;
    /**
     * Aspect ratio, fixed at 2/3.
     */
    public final float aspectRatio;

    public Dimensions(final int width, final int height) {
        this(width, height, 2048.0F);
    }

    private Dimensions(final int width, final int height, @SuppressWarnings("SameParameterValue") final float maxSize) {
        this(width, height, 2048.0F, 0.6666667F);
    }

    private Dimensions(final int width, final int height, final float maxSize, @SuppressWarnings("SameParameterValue") final float aspectRatio) {
        // A zero or negative size is rejected with an exception that carries no message.
        if (width <= 0) throw new IllegalArgumentException();
        if (height <= 0) throw new IllegalArgumentException();

        this.width = width;
        this.height = height;
        this.maxSize = maxSize;
        this.aspectRatio = 0.6666667F;
    }

    @Override
    public int hashCode() {
        // Example: a width of 2 and a height of 3 give (31+2)*31+3 = 1026.
        int hash = 31 + width;
        hash = hash * 31 + height;
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;

        if (obj instanceof Dimensions) {
            final Dimensions that = (Dimensions) obj;
            return this.width == that.width && this.height == that.height;
        }

        return false;
    }

    @Override
    public String toString() {
        // A null locale formats the digits without localization, so 640 by 480 prints as
        // "640x480".
        return String.format((Locale) null, "%dx%d", width, height);
    }

}
