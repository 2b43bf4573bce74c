/*
 * Fetches four collections from TargetedAPIs through Retrofit and exposes them through the
 * LocalDataSource methods. Each method makes one blocking execute() call and checks the response
 * body the same way before it reads payload. Three methods turn a payload list of maps into a
 * JSONArray of JSONObjects. getIds returns the payload list as it is. A single instance is built
 * when the class loads and is shared through getInstance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.targeted.TargetedAPIs;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignRepository implements LocalDataSource {
    /**
     * Built eagerly when the class loads, so every getInstance call returns this same object.
     */
    private static LocalDataSource INSTANCE = new CampaignRepository();

    /**
     * The service proxy is created once per instance from the Retrofit object held by
     * JsonApiClient.
     */
    private TargetedAPIs targetedApis = JsonApiClient.getRetrofit().create(TargetedAPIs.class);

    private CampaignRepository() {
    }

    public static LocalDataSource getInstance() {
        return INSTANCE;
    }

    @Override
    public final JSONArray getDownloads() throws Exception {
        // execute() runs the request synchronously, so the calling thread blocks until the
        // response or an I/O failure arrives.
        BetaResponse ck = targetedApis.getCampaignSeries().execute().body();
        // Only a non-null body with status code 0 yields data. A null body throws IOException and
        // any other status throws ApiException.
        if (ck == null) {
            throw new IOException("Response empty");
        } else if (ck.statusCode != 0) {
            throw new ApiException(ck.statusCode, "error");
        } else {
            JSONArray array = new JSONArray();
            // The unchecked cast means a payload that is not a list of maps fails here with
            // ClassCastException; an empty payload list yields an empty JSONArray.
            for (Map map : (List<Map>) ck.payload) {
                array.put(new JSONObject(map));
            }
            return array;
        }
    }

    @Override
    public final JSONArray getUpdates() throws Exception {
        BetaResponse ck = targetedApis.getCampaignCollection().execute().body();
        if (ck == null) {
            throw new IOException("Response empty");
        } else if (ck.statusCode != 0) {
            throw new ApiException(ck.statusCode, "error");
        } else {
            JSONArray array = new JSONArray();
            for (Map map : (List<Map>) ck.payload) {
                array.put(new JSONObject(map));
            }
            return array;
        }
    }

    @Override
    public final JSONArray getFavorites() throws Exception {
        BetaResponse ck = targetedApis.getCampaignPromotion().execute().body();
        if (ck == null) {
            throw new IOException("Response empty");
        } else if (ck.statusCode != 0) {
            throw new ApiException(ck.statusCode, "error");
        } else {
            JSONArray array = new JSONArray();
            for (Map map : (List<Map>) ck.payload) {
                array.put(new JSONObject(map));
            }
            return array;
        }
    }

    @Override
    public final List<String> getIds() throws Exception {
        BetaResponse ck = targetedApis.getCampaignAudiences().execute().body();
        if (ck == null) {
            throw new IOException("Response empty");
        } else if (ck.statusCode != 0) {
            throw new ApiException(ck.statusCode, "error");
        } else {
            // The cast is unchecked, so an element that is not a String only fails when a caller
            // reads it as one.
            return (List) ck.payload;
        }
    }
}
