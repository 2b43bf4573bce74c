/*
 * Finds a raw resource by its name, reads all of its bytes into memory and parses them as one JSON
 * object.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class RawJsonReader {
    public static JSONObject readRawJson(Context context, String fileName) throws JSONException {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException.
        int rawId = resources.getIdentifier(fileName, "raw", context.getPackageName());
        InputStream is = resources.openRawResource(rawId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            // read in a buffer of at most 1kb
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes just
            // continues.
            while ((len = is.read(buffer)) >= 0) {
                baos.write(buffer, 0, len);
            }

        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // toString decodes with the platform default charset.
        return new JSONObject(baos.toString());
    }
}
