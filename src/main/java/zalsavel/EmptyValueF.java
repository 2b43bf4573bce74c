/*
 * Stateless AbstractSource subclass with no fields; only its class distinguishes it.
 */
package zalsavel;

public final class EmptyValueF extends AbstractSource {
    public EmptyValueF() {
    }
}
