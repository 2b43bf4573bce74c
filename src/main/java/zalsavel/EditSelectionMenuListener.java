/*
 * Toolbar menu listener that forwards each item click and its fragment to the static
 * onToolbarMenuClick helper. It returns that helper's boolean, which Toolbar treats as whether the
 * click was handled.
 */
package zalsavel;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;

public final class EditSelectionMenuListener implements Toolbar.OnMenuItemClickListener {
    private final BaseEditSelectionDialogFragment fragment;

    public EditSelectionMenuListener(BaseEditSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return BaseEditSelectionDialogFragment.onToolbarMenuClick(fragment, item);
    }
}
