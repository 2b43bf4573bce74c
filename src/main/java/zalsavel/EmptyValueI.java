/*
 * Stateless AbstractSource subclass with no fields; only its class distinguishes it.
 */
package zalsavel;

public final class EmptyValueI extends AbstractSource {
    public EmptyValueI() {
    }
}
