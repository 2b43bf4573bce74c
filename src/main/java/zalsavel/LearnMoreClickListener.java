/*
 * On a view click, starts the activity returned by IntentUtils.createViewUrlIntent for a fixed
 * help address, using the held BaseActivity both to build the intent and to start it.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class LearnMoreClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    public LearnMoreClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(IntentUtils.createViewUrlIntent(activity, "http://links.example/broken_content"));
    }
}
