/*
 * Enumerates the two gradient shapes, linear and radial.
 */
package zalsavel;

public enum GradientType {
    Linear,
    Radial,
}
