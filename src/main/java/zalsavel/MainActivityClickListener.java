/*
 * View click listener that passes the held activity and the clicked view to the activity's static
 * showRecentSourceDialog.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through unchanged.
        MainActivity.showRecentSourceDialog(this.activity, view);
    }
}
