/*
 * Routes check changes from a compound button to the activity's static onAllChecked handler. The
 * activity and dialog captured at construction are passed along with the button and its new
 * checked state.
 */
package zalsavel;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class FilterDialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterActivity activity;
    private final Dialog dialog;

    public FilterDialogCheckListener(FilterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        FilterActivity.onAllChecked(this.activity, this.dialog, button, checked);
    }
}
