// Stand-in for the SurveyMonkey SDK (survey parameters): the survey hash and its custom variables.
package com.surveymonkey.surveymonkeyandroidsdk;

import org.json.JSONObject;

public class SurveyParams {
    public final String hash;
    public final JSONObject customVariables;

    private SurveyParams(String hash, JSONObject customVariables) {
        this.hash = hash;
        this.customVariables = customVariables;
    }

    public static SurveyParams create(String hash, JSONObject customVariables) {
        return new SurveyParams(hash, customVariables);
    }
}
