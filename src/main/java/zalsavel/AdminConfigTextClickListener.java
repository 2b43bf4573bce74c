/*
 * Click listener that binds an AdminConfigActivity to one EditText. On each click it hands both,
 * plus the clicked view, to AdminConfigActivity.onFavoriteMangaClick. The EditText is always the
 * one given at construction, not the clicked view.
 */
package zalsavel;

import android.view.View;
import android.widget.EditText;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigTextClickListener implements View.OnClickListener {
    private final AdminConfigActivity activity;
    private final EditText editText;

    public AdminConfigTextClickListener(AdminConfigActivity adminConfigActivity, EditText editText) {
        this.activity = adminConfigActivity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        AdminConfigActivity.onFavoriteMangaClick(this.activity, this.editText, view);
    }
}
