/*
 * Click handler that forwards each click, with the clicked view, to
 * DownloadMainFragment.openSlotActivity using the activity captured at construction.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

public final class ActivityClickListener2 implements View.OnClickListener {
    private final Activity activity;

    public ActivityClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        DownloadMainFragment.openSlotActivity(activity, view);
    }
}
