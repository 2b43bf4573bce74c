package zalsavel;

/**
 * The outcome of an in-app billing operation: a response code (0 is success) and its message.
 */
public final class ErrorInfo {
    public final int responseCode;
    public final String message;

    public ErrorInfo(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + responseCode + ")";
    }
}
