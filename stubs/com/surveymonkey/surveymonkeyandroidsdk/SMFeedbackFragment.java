// Stand-in for the SurveyMonkey SDK (SMFeedbackFragment): surveys load from the SurveyMonkey server, which is
// not reachable here, so the fragment shows an empty page and reports "survey unavailable" to the hosting
// activity's SurveyMonkeyCallback; no survey is ever shown or completed.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class SMFeedbackFragment extends Fragment {
    public static final String TAG = "SMFeedbackFragment";

    /** surveyParams: the survey to show and its custom variables, as the app builds them. */
    public static SMFeedbackFragment newInstance(Object surveyParams, JSONObject customVariables, boolean showProgress) {
        return new SMFeedbackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof SurveyMonkeyCallback) {
            ((SurveyMonkeyCallback) getActivity()).onSurveyError(new SurveyError(
                    SurveyError.ErrorCode.ERROR_CODE_SURVEY_UNAVAILABLE, "SurveyMonkeySDK_ClientError", "Survey unavailable"));
        }
    }
}
