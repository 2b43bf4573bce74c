package zalsavel;

/**
 * A rock transaction that could not be made, with its code (100: no connection, 141: not enough
 * rocks).
 */
public class RockTransactionException extends Exception {
    public final int errorCode;

    public RockTransactionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
