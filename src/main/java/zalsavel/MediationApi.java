/*
 * Mediation operations: a refresh, and a config fetch per ad placement that returns JSON.
 */
package zalsavel;

import org.json.JSONObject;

public interface MediationApi {

    enum AdPlacement {
        ADS_MEDIATION(0);

        AdPlacement(int value) {}
    }

    void refreshMediation() throws Exception;

    JSONObject fetchMediationConfig(AdPlacement adPlacement, String str) throws Exception;

}
