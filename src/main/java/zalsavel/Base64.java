package zalsavel;

/**
 * Decodes the Base64 text of a key or signature (SignatureVerifier), failing with Base64DecoderException on bad input; written from that caller over android.util.Base64.
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String source) throws Base64DecoderException {
        try {
            return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
