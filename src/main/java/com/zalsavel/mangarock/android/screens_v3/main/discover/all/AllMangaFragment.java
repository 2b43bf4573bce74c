/*
 * Shows the "all manga" discover page as a grid driven by a source presenter, attaching the common
 * native-ad handler only when neither the premium-version flag nor the premium-user flag is set.
 * Tapping an item whose position is on the forced-used list passes it to the presenter's
 * onPageLoaded; other taps open the manga info screen. A long press opens the shared popup menu.
 * onCancel shows a sort dialog built around this fragment, and applySort pushes a chosen sort
 * value to the presenter, empties the grid and loads again.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.all;

import android.view.View;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.forced_used.BaseForcedUsedFragment;

import java.util.Arrays;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdapterContext;
import zalsavel.AllMangaSortCallback;
import zalsavel.CategoryFilterManager;
import zalsavel.DialogCallbacks;
import zalsavel.DialogHelper;
import zalsavel.Logger;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.MangaSourcePresenter;
import zalsavel.PresenterContract;
import zalsavel.SourceCallbacks;
import zalsavel.ViewClickListener;
import zalsavel.Workspace;

public class AllMangaFragment extends BaseForcedUsedFragment implements
    DialogCallbacks.VoidCallback {
  private static final Logger log4 = Logger.createLogger().tag("ALL").reset();
  private PresenterContract.Presenter presenter;

  public AllMangaFragment() {
    // native ads are only shown when neither workspace flag is set
    Workspace.getInstance();
    if (!Workspace.isPremiumVersion()) {
      Workspace.getInstance();
      if (!Workspace.isPremiumUser()) {
        nativeAdHandler = NativeAdHandler.getCommonHandler();
      }
    }
    // Built after the ad check so the presenter receives the handler that check selected.
    presenter = new MangaSourcePresenter(this, nativeAdHandler);
  }

  @Override public PresenterContract.Presenter getPresenter() {
    return presenter;
  }

  @Override public final AbstractMasterAdapter getDataAdapter() {
    // Each call builds a fresh adapter that shares the fragment's ad handler.
    final AbstractMasterAdapter adapter = new MangaGridAdapter(getContext(), null, nativeAdHandler);
    adapter.itemClickListener = new ViewClickListener() {
      @Override
      public void onItemClicked(MangaItem2 model) {
        log4.debug("onItemClick: %s", model.getLabel());
        if (model != null) {
          // The forced-used check is keyed by the item's position, while the menu and info screen
          // use its total.
          if (isForcedUsed(model.getPosition())) {
            ((SourceCallbacks.ItemListView) getPresenter()).onPageLoaded(model.getPosition(), model);
          } else {
            loadChapters(model);
          }
        }
      }

      @Override
      public void onItemLongClicked(View view, MangaItem2 model) {
        if (sourceManager != null) {
          sourceManager.show(view, model.getTotal(), "discover_all");
          log4.debug("onMoreButtonClick: %s", model.getLabel());
        }
      }
    };
    return adapter;
  }

  @Override public final void loadChapters(MangaItem2 mangaItem) {
    // Request code 1. The info screen receives the total as manga_id, boxed as an Integer, the key
    // as manga_oid, and "discover_all" as the tracking location.
    launchActivityForResult(
        1,
        MangaInfoActivity.class,
        "manga_id", Integer.valueOf(mangaItem.getTotal()),
        "manga_oid", mangaItem.getKey(),
        "location-tracking", "discover_all"
    );
  }

  @Override public final void onCancel() {
    // Offers sort options 1 and 0, with the saved "manga-sort-by" preference preselected.
    DialogHelper.showSortByDialog(
        getContext(),
        Arrays.asList(
            1,
            0
        ),
        CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"),
        new AllMangaSortCallback(this)
    );
  }

  public static void applySort(AllMangaFragment frag, int sort) {
    ((DialogCallbacks.IntCallback) frag.presenter).onResult(sort);
    frag.appendData(AdapterContext.empty());
    frag.presenter.load(true);
  }
}
