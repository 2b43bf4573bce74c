/*
 * Base for hashing strings to bytes: subclasses implement digest and get a MessageDigest through
 * getDigest.
 */
package zalsavel;

import android.support.annotation.Keep;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Keep
public abstract class MessageDigestProvider {
    private static MessageDigest sharedDigest = null;
    protected Object digestLock = new Object();

    abstract byte[] digest(String str);

    /**
     * Lazily creates one MD5 MessageDigest held in a static field, so every instance and subclass
     * gets the same object. The lookup is tried twice, and null is returned if MD5 stays
     * unavailable.
     */
    protected final MessageDigest getDigest() {
        synchronized (this.digestLock) {
            MessageDigest messageDigest;
            if (sharedDigest != null) {
                messageDigest = sharedDigest;
            } else {
                for (int i = 0; i < 2; i++) {
                    try {
                        sharedDigest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e2) {
                        // stays null when MD5 is unavailable
                    }
                }
                messageDigest = sharedDigest;
            }
            return messageDigest;
        }
    }
}
