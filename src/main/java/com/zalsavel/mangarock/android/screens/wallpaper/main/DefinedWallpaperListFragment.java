/*
 * Lists the wallpapers of a fixed set of packs named by the "wids" string list in the fragment
 * arguments, with pull to refresh turned off. loadWallpapers asks the purchase repository for
 * those packs and maps the result to a wallpaper list through DefinedWallpaperFunction.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.ContextAwareLoader;
import zalsavel.DefinedWallpaperFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.WallpaperAdapter;

public class DefinedWallpaperListFragment extends BaseWallpaperListFragment {

  public static Fragment newInstance(final ArrayList<String> wids) {
    Fragment fragment = new DefinedWallpaperListFragment();
    Bundle args = new Bundle();
    // The key must match the one read in loadWallpapers, and a null list is stored as given.
    args.putStringArrayList("wids", wids);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected final boolean isPagingEnabled() {
    return false;
  }

  @Override protected final String getScreenName() {
    return "wallpapers_list";
  }

  @Override
  protected final WallpaperAdapter createAdapter() {
    return new ContextAwareLoader(getContext());
  }

  @Override
  protected final Observable<List<Wallpaper>> loadWallpapers(final int current, int size) {
    // The request is built only from the stored ids; the offset and size arguments are not used.
    final ArrayList<String> wids = getArguments().getStringArrayList("wids");
    Observable source = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository.getPacksByNames(wids);
    DefinedWallpaperFunction mapper = DefinedWallpaperFunction.INSTANCE;
    return source.map(mapper);
  }

  public static List getPackWallpapers(WallpaperPack wallpaperPack) {
    // Returns the pack's own list object.
    return wallpaperPack.wallpapers;
  }
}
