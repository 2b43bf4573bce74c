/*
 * Immutable AbstractBase subtype holding a single double value.
 */
package zalsavel;

public final class DoubleValue extends AbstractBase {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }
}
