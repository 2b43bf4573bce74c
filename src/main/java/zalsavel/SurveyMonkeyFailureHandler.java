/*
 * Play services Task failure listener that forwards the held SurveyMonkeyActivity and the
 * failure's Exception to SurveyMonkeyActivity.onSurveyLoadFailed.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.screens.earn_rocks.SurveyMonkeyActivity;

public final class SurveyMonkeyFailureHandler implements OnFailureListener {
    private final SurveyMonkeyActivity activity;

    public SurveyMonkeyFailureHandler(SurveyMonkeyActivity surveyMonkeyActivity) {
        this.activity = surveyMonkeyActivity;
    }

    @Override
    public final void onFailure(Exception exception) {
        SurveyMonkeyActivity.onSurveyLoadFailed(this.activity, exception);
    }
}
