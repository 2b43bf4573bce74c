package zalsavel;

import com.zalsavel.mangarock.android.screens.earn_rocks.SurveyMonkeyActivity;

/**
 * Passes the string given at construction together with the result. The result is cast to String,
 * so other types throw ClassCastException.
 */
public final class SurveyMonkeySuccessHandler implements SuccessCallback {
    private final SurveyMonkeyActivity activity;
    private final String text;

    public SurveyMonkeySuccessHandler(SurveyMonkeyActivity surveyMonkeyActivity, String str) {
        this.activity = surveyMonkeyActivity;
        this.text = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        SurveyMonkeyActivity.onNewIntentSuccess(this.activity, this.text, (String) obj);
    }
}
