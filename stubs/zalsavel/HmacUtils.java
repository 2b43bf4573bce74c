// Stand-in for the app's device-token signer: the signing key lives with the app's server and is not
// here, so tokens made here carry no signature and verify() accepts none (the premium sync refuses).
package zalsavel;

import java.util.UUID;

public final class HmacUtils {
    private HmacUtils() {
    }

    /** A new device token (no signature: there is no key). */
    public static String generate(boolean random) {
        return UUID.randomUUID().toString();
    }

    /** Without the key no token can be checked, so none passes. */
    public static boolean verify(String token) {
        return false;
    }
}
