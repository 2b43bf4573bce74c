/*
 * Holds an activity, a Gson instance and a RecordMarkerK fixed at construction. Every click hands
 * them, with the clicked view, to AdminConfigActivity's static openAdsConfig, so repeated clicks
 * reuse the same objects.
 */
package zalsavel;

import android.view.View;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigSyncClickListener implements View.OnClickListener {
  private final AdminConfigActivity activity;

  private final Gson gson;

  private final RecordMarkerK serverConfig;

  public AdminConfigSyncClickListener(AdminConfigActivity activity, Gson gson,
      RecordMarkerK serverConfig) {
    this.activity = activity;
    this.gson = gson;
    this.serverConfig = serverConfig;
  }

  @Override
  public void onClick(View view) {
    AdminConfigActivity.openAdsConfig(activity, gson, serverConfig, view);
  }
}
