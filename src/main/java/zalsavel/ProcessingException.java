/*
 * Unchecked exception, with or without a message, for processing failures.
 */
package zalsavel;

public final class ProcessingException extends RuntimeException {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException() {

    }
}
