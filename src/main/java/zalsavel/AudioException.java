/*
 * Checked exception built from either a message or an underlying cause.
 */
package zalsavel;

public final class AudioException extends Exception {

    public AudioException(String errorMessage) {
        super(errorMessage);
    }

    public AudioException(Throwable cause) {
        super(cause);
    }

}
