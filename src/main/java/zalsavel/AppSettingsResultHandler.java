/*
 * A singleton callback. When the JSONObject's isSuccessful flag is true, it passes the
 * appSettingsJson string on through zzbv.zzlj(), and it always returns a pending result holding
 * null.
 */
package zalsavel;

import com.google.android.gms.ads.internal.zzbv;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsResultHandler implements ResultCallback2 {

    public static final ResultCallback2 INSTANCE = new AppSettingsResultHandler();
    
    @Override
    public final PendingResult apply(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        if (jsonObject.optBoolean("isSuccessful", false)) {
            // getString throws JSONException if the flag is set but this key is missing.
            String string = jsonObject.getString("appSettingsJson");
            zzbv.zzlj().ˏॱ().ʻ(string);
        }
        return PendingResults.of(null);
    }
    
    private AppSettingsResultHandler() {

    }
    
}
