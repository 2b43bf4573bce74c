/*
 * Implements BetaService as an eagerly created singleton that sends each call through a BetaAPIs
 * proxy made from HttpClientFactory2's shared Retrofit. Every method runs its request
 * synchronously, throws IOException when the body is null and ApiException2 when the code is 110,
 * 100 or 109, and otherwise turns the payload into a string. Release notes are the only call that
 * reshapes the payload, into an HTML changelog.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.beta.BetaAPIs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BetaServiceImpl implements BetaService {
    /**
     * Built when the class loads, so the first use of this class also builds the shared Retrofit
     * through HttpClientFactory2.
     */
    private static BetaServiceImpl instance = new BetaServiceImpl();

    private BetaAPIs betaApi;

    private BetaServiceImpl() {
        betaApi = HttpClientFactory2.getRetrofit().create(BetaAPIs.class);
    }

    public static BetaServiceImpl getInstance() {
        return instance;
    }

    @Override
    public String fetchBetaStatus(String textUid) throws Exception {
        // execute() runs the call on the calling thread and blocks until the reply arrives.
        BetaResponse responseBody = (BetaResponse) betaApi.getBetaStatus(textUid).execute().body();
        if (null == responseBody) {
            throw new IOException("Response empty");
        }
        // For these three codes the payload is cast to String to form the error message; any other
        // code falls through and the payload is returned as text.
        if (responseBody.statusCode == 110 || responseBody.statusCode == 100 || responseBody.statusCode == 109) {
            throw new ApiException2(responseBody.statusCode, (String) responseBody.payload);
        }
        return responseBody.payload.toString();
    }

    @Override
    public String leaveBetaProgram(String textUid, String sessionToken) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionToken", sessionToken);
        BetaResponse responseBody = (BetaResponse) betaApi.leaveBetaProgram(textUid, params).execute().body();
        if (null == responseBody) {
            throw new IOException("Response empty");
        }
        if (responseBody.statusCode == 110 || responseBody.statusCode == 100 || responseBody.statusCode == 109) {
            throw new ApiException2(responseBody.statusCode, (String) responseBody.payload);
        }
        return responseBody.payload.toString();
    }

    @Override
    public String getReleaseNotes(String textUid, int betaCode, int releaseVersion) throws Exception {
        BetaResponse responseBody = (BetaResponse) betaApi.getVersionReleaseNotes(betaCode).execute().body();
        if (null == responseBody) {
            throw new IOException("Response empty");
        }
        if (responseBody.statusCode == 110 || responseBody.statusCode == 100 || responseBody.statusCode == 109) {
            throw new ApiException2(responseBody.statusCode, (String) responseBody.payload);
        }
        // Stays empty unless the payload decoded as an ArrayList, which is what Gson yields for a
        // JSON array read into an Object field.
        String changelog = "";
        if (responseBody.payload instanceof ArrayList) {
            StringBuilder sb = new StringBuilder();
            ArrayList<Object> list = (ArrayList<Object>) (responseBody.payload);
            // Reverses the payload list in place, so entries are emitted in the opposite order to
            // the server's.
            Collections.reverse(list);
            for (Object o : list) {
                if (o instanceof Map) {
                    Map map = (Map) o;
                    // Gson decodes untyped JSON numbers as Double, hence the Number cast. Entries
                    // above releaseVersion are skipped: with releaseVersion 5, codes 3 and 5 are
                    // kept and 6 is dropped.
                    int currentBetaCode = ((Number)map.get("BetaCode")).intValue();
                    if (currentBetaCode <= releaseVersion) {
                        // Each kept entry becomes a bold heading of textUid and the beta code,
                        // then its note with newlines turned into <br/> tags.
                        sb.append("<b>").append(textUid).append(" beta ")
                                .append(currentBetaCode)
                                .append("</b><br/><br/>");
                        String note = (String) map.get("ReleaseNote");
                        note = note.replace("\n", "<br/>");
                        sb.append(note).append("<br/><br/><br/>");
                    }
                }
            }
            changelog = sb.toString();
        }
        return changelog;
    }
}
