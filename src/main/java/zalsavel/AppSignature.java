/*
 * Hashes the installed application package file with SHA-256 and returns the lowercase hex digest,
 * keeping it in a static field so later calls skip the file read.
 */
package zalsavel;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

final public class AppSignature {

    private static String signature = null;
    private static String backupSignature = null;

    // SHA-256 of the installed package file, cached after the first successful computation
    public static synchronized String getAppSignature() {
        if(signature != null) {
            return signature;
        } else {
            // The context comes from the shared component holder outside the try block, so a
            // failure here propagates instead of returning null.
            Context context = AppComponentHolder.instance.appComponent.getContext();
            String path = context.getPackageCodePath();
            File file = new File(path);
            try {
                final MessageDigest md = MessageDigest.getInstance("SHA-256");
                final InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[65536];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(buffer, 0, len);
                    out.close();
                    md.update(out.toByteArray());
                }
                in.close();
                byte[] digest = md.digest();
                signature = HashUtils.toHex(digest);
            } catch (Exception e) {
                // On any failure signature stays null, so this call returns null and the next call
                // tries the whole hash again.
                e.printStackTrace();
            }
            return signature;
        }
    }
}
