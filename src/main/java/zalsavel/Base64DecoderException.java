package zalsavel;

/**
 * Thrown by Base64.decode on text that is not Base64; written from SignatureVerifier, which catches it.
 */
public class Base64DecoderException extends Exception {
    public Base64DecoderException(String message) {
        super(message);
    }
}
