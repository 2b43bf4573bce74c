/*
 * Click listener that captures an AdminConfigActivity, a Gson and a RecordMarkerK at construction.
 * On each click it passes all three, plus the clicked view, to
 * AdminConfigActivity.openBlackListConfig. It keeps no other state.
 */
package zalsavel;

import android.view.View;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigGsonClickListener implements View.OnClickListener {
    private final AdminConfigActivity activity;
    private final Gson gson;
    private final RecordMarkerK marker;

    public AdminConfigGsonClickListener(AdminConfigActivity adminConfigActivity, Gson gson, RecordMarkerK marker) {
        this.activity = adminConfigActivity;
        this.gson = gson;
        this.marker = marker;
    }

    @Override
    public final void onClick(View view) {
        AdminConfigActivity.openBlackListConfig(this.activity, this.gson, this.marker, view);
    }
}
