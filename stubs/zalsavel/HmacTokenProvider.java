// Stand-in for the network-acceleration SDK's request signer (its core has no file here): signs
// the current time with the app's client key (HMAC-SHA256). No SDK service checks it here.
package zalsavel;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacTokenProvider {
    private HmacTokenProvider() {
    }

    public static String getCloudflareToken() {
        return sign("cf");
    }

    public static String getNeumobToken() {
        return sign("nm");
    }

    private static String sign(String scope) {
        String key = String.valueOf(MobileSdk.getInstance().clientKey);
        String message = scope + ":" + TimeUtil.getElapsedTime(true);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder(message).append(':');
            for (byte b : mac.doFinal(message.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            MobileSdk.getInstance().reportError(HmacTokenProvider.class, e);
            return "";
        }
    }
}
