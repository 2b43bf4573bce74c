package zalsavel;

import com.google.android.gms.common.api.Status;

/**
 * An exception that keeps a Play services Status and uses its code and status message as the
 * exception message.
 */
public class StatusException2 extends Exception {
    protected final Status status;

    public StatusException2(Status status) {
        super(describe(status));
        this.status = status;
    }

    private static String describe(Status status) {
        int statusCode = status.getStatusCode();
        String message = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // A null status message gives, for code 7, "7: "; the capacity only presizes the builder.
        return new StringBuilder(String.valueOf(message).length() + 13).append(statusCode).append(": ").append(message).toString();
    }
}
