package zalsavel;

/**
 * Thrown when no refund can be given for a manga; the availability check then goes on to the
 * license check.
 */
public class RefundUnavailableException extends RuntimeException {
}
