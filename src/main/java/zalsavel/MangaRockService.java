/*
 * Lazily created singleton API client that fills its own dependencies through the app injector
 * when constructed, and fetches the ads configuration. getInstance uses double-checked locking on
 * a volatile field, so concurrent first calls build one instance. getJsonWithParam sends country
 * and audience as GET parameters, parses the reply, and returns its data object when the code is 0
 * or throws ApiException2 otherwise.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class MangaRockService extends BaseMangaRockApi {
    private static final Logger LOG = Logger.createLogger().tag("MangaRockService").reset();
    private static final Object instanceLock = new Object();
    private static volatile MangaRockService instance;

    private MangaRockService() {
       AppComponentHolder2.instance.appInjector.inject(this);
    }

    public static MangaRockService getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new MangaRockService();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getUserId() {
        return FirebaseAccount.getInstance().getFirebaseUid();
    }

    @Override
    public final JSONObject getJsonWithParam(String audience, String country)
            throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        // An empty or null country is replaced by getVersion()'s result before being sent.
        if (TextUtils.isEmpty(country)) {
            country = getVersion();
        }
        params.add(new NameValuePair("country", country));
        params.add(new NameValuePair("audience", audience));
        String jsonString = requestAdsConfig(params, HttpMethod.GET);
        JSONObject json = parseResponse(jsonString);
        // A reply without a code is treated as 100, so it fails the code == 0 check and throws.
        int code = json.optInt("code", 100);
        if (code == 0) {
            return json.optJSONObject("data");
        }
        throw new ApiException2(code, getErrorMessage(code));
    }
}
