/*
 * Hosts the source-selection fragment in the activity's content view and saves the selection when
 * the screen closes. On recreation the fragment manager has already restored the fragment, so it
 * is found by its tag instead of being added a second time. Because finish is overridden, the up
 * button and every other finish call go through one check. An empty or missing selection shows an
 * error dialog and keeps the activity open; otherwise the ids are written to SearchHistory and to
 * preferences.
 */
package com.zalsavel.mangarock.android.screens.select_source;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import android.support.v7.app.AlertDialog;
import zalsavel.DialogHelper;
import zalsavel.PrefUtils;
import zalsavel.SearchHistory;
import zalsavel.SearchingSourcesDialogClickListener;
import zalsavel.ThemeStyles;

public class SelectSearchingSourcesActivity extends BaseActivity {
  private SelectSearchingSourcesFragment sourcesFragment;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(ThemeStyles.getThemeRes(false));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.actionbar_title_Select_sources);
    }
    if (savedInstanceState != null) {
      sourcesFragment = (SelectSearchingSourcesFragment) getSupportFragmentManager()
          .findFragmentByTag("SelectSearchingSourcesFragment");
    }
    if (sourcesFragment == null) {
      sourcesFragment = SelectSearchingSourcesFragment.newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(android.R.id.content, sourcesFragment, "SelectSearchingSourcesFragment");
      transaction.commit();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void finish() {
    // A null result means the fragment has no adapter yet, and it is treated the same as no
    // selection.
    int[] sourceIds = sourcesFragment.getSelectedSourceIds();
    if (sourceIds == null || sourceIds.length == 0) {
      AlertDialog.Builder dialogBuilder = DialogHelper.createThemedBuilder(this);
      dialogBuilder.setTitle(dialogBuilder.getContext().getText(R.string.common_Error));
      dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.manga_search_across_source_dialog_no_source_message));
      SearchingSourcesDialogClickListener onClickListener = SearchingSourcesDialogClickListener.instance;
      dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(R.string.common_Ok), onClickListener);
      dialogBuilder.create().show();
    } else {
      SearchHistory searchHistory = SearchHistory.getInstance();
      int[] selectedIds = sourcesFragment.getSelectedSourceIds();
      searchHistory.sourceIds = selectedIds;
      // Stored as comma-separated ids; for example, 3, 12 and 40 become "3,12,40".
      StringBuilder sourceIdsStr = new StringBuilder();
      if (selectedIds != null && selectedIds.length > 0) {
        sourceIdsStr.append(selectedIds[0]);
        for (int i = 1; i < selectedIds.length; i++) {
          sourceIdsStr.append(",").append(selectedIds[i]);
        }
      }
      PrefUtils.putString(SearchHistory.SOURCES_PREF_KEY, sourceIdsStr.toString());
      // Only reached with a non-empty selection, so the activity cannot close with no source
      // chosen.
      super.finish();
    }
  }

  /**
   * Dismisses the dialog only; the activity stays open and the selection is unchanged.
   */
  public static void onDismissClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
