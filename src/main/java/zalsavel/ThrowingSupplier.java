/*
 * Base for computations whose compute may throw a checked exception; the nested ComputeException
 * carries a message as an unchecked error.
 */
package zalsavel;

public abstract class ThrowingSupplier<K, V> {

    protected ThrowingSupplier() {
    }

    public abstract V compute() throws Exception;

    public final static class ComputeException extends RuntimeException {
        public ComputeException(String message) {
            super(message);
        }
    }
}
