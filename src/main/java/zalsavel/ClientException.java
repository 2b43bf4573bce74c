package zalsavel;

/**
 * Thrown by StreamConnection.open when the client side fails; written from that caller.
 */
public class ClientException extends Exception {
}
