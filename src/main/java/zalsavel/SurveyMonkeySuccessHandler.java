/*
 * Play services Task success listener. It casts the task result to String and passes it to
 * SurveyMonkeyActivity.resumeSurvey, after the activity and the text captured at construction.
 */
package zalsavel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalsavel.mangarock.android.screens.earn_rocks.SurveyMonkeyActivity;

public final class SurveyMonkeySuccessHandler implements OnSuccessListener {
    private final SurveyMonkeyActivity activity;
    private final String text;

    public SurveyMonkeySuccessHandler(SurveyMonkeyActivity surveyMonkeyActivity, String str) {
        this.activity = surveyMonkeyActivity;
        this.text = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        SurveyMonkeyActivity.resumeSurvey(this.activity, this.text, (String) obj);
    }
}
