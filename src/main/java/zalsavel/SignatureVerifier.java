/*
 * Checks an RSA signature made with SHA1 over a string. verifySignature rejects empty inputs,
 * parses the base64 X.509 public key and hands it to verify, which returns the outcome of the
 * check. A malformed signature or a verification error yields false. A malformed key instead
 * throws IllegalArgumentException from parsePublicKey.
 */
package zalsavel;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {

    public static boolean verifySignature(String publicKey, String signedData, String signature) {
        // Any null or empty argument returns false before any decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = parsePublicKey(publicKey);
        return verify(key, signedData, signature);
    }

    /**
     * Parse the base64-encoded string and return the public key it represents.
     */
    private static PublicKey parsePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA provider is not a problem with the input, so it is rethrown unchecked
            // as RuntimeException.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        } catch (Base64DecoderException e) {
            throw new IllegalArgumentException(e);
        }
    }


    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes uses the platform default charset, so the signer must encode the data the
            // same way for verification to pass.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature));
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | Base64DecoderException e) {
            return false;
        }
    }
}
