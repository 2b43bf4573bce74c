// Stand-in for the SurveyMonkey SDK (survey result callback): the activity hosting the survey fragment gets
// the survey's end through it. No survey is ever completed here; the stand-in fragment reports an error.
package com.surveymonkey.surveymonkeyandroidsdk;

import org.json.JSONObject;

public interface SurveyMonkeyCallback {
    void onSurveyFinished(JSONObject response);

    void onSurveyError(SurveyError error);
}
