/*
 * Immutable pair of references to gradient stop positions and colors, stored as given.
 */
package zalsavel;

public final class GradientColors {

    public final float[] positions;
    public final int[] colors;

    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
