/*
 * Click handler that forwards each tap to AdminConfigActivity.openAddonsConfig with the captured
 * activity, Gson and RecordMarkerK and the tapped view.
 */
package zalsavel;

import android.view.View;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminCopyClickListener implements View.OnClickListener {
    private final AdminConfigActivity activity;
    private final Gson gson;
    private final RecordMarkerK config;

    /**
     * Arguments are stored unchecked; a null only matters once a click reaches openAddonsConfig.
     */
    public AdminCopyClickListener(AdminConfigActivity adminConfigActivity, Gson gson, RecordMarkerK recordMarkerK) {
        this.activity = adminConfigActivity;
        this.gson = gson;
        this.config = recordMarkerK;
    }

    @Override
    public final void onClick(View view) {
        AdminConfigActivity.openAddonsConfig(this.activity, this.gson, this.config, view);
    }
}
