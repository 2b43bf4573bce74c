/*
 * Shows a paged wallpaper list whose pages come from wallpaperSource.getPackByRange and pass
 * through NewWallpaperFunction before the base list fragment gets them. onStopping parks the list,
 * the hasMore flag and the cached key in the hosting activity's ValueStore slots 0 to 2.
 * setupHeader reads the same slots back with the same meaning, so the two methods must stay in
 * step. The static cacheNewWallpapers saves a pack's wallpaper ids to shared preferences and
 * returns the pack's list.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalsavel.AppComponentHolder;
import zalsavel.ContextAwareLoader;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.NewWallpaperFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperPrefs;
import zalsavel.WallpaperStore;

public class NewWallpaperFragment extends BaseWallpaperListFragment {
    /**
     * cache new wallpaper id list, return the wallpaper list
     */
    public static List cacheNewWallpapers(WallpaperPack value) {

        List<Wallpaper> wallpapers = value.wallpapers;

        SharedPreferences preferences = AppComponentHolder.instance.appComponent.getContext().getSharedPreferences("WallpaperPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        List<String> idList = WallpaperPrefs.extractWallpaperIds(wallpapers);
        // A null id list from extractWallpaperIds leaves this set empty, so an empty set is
        // stored. Duplicates collapse and order is lost: ids a, b, a are stored as {a, b}.
        Set<String> idSet = new HashSet<>();
        if (idList != null) idSet.addAll(idList);
        editor.putStringSet("list-last-new-wallpaper", idSet);
        editor.apply();

        return value.wallpapers;
    }

    private View emptyView;

    private WallpaperStore wallpaperSource;

    public NewWallpaperFragment() {
        super();
        // This is resolved at construction, so the app component must already be set up before the
        // fragment is created.
        wallpaperSource = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
    }

    @Override
    public void onDestroyView() {
        // Cleared so createEmptyView inflates a fresh view for the next view hierarchy.
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    protected final String getScreenName() {
        return "new";
    }

    @Override
    protected final void onStopping() {
        // Slots 0 to 2 belong to this list, while the popular and unlocked fragments use 3 to 5
        // and 6 to 8, so all three can keep state in one activity. Nothing is kept when the
        // activity is not a ValueStore.
        List<Wallpaper> wallpaperList = wallpapers;
        FragmentActivity activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(0, wallpaperList);
        }
        Boolean more = hasMore;
        activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(1, more);
        }
        String strPrevLoadKey = getCachedKey();
        activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(2, strPrevLoadKey);
        }
    }

    @Override
    protected final void setupHeader() {
        Object value;
        FragmentActivity activity = getActivity();
        if (activity instanceof ValueStore) {
            value = ((ValueStore) activity).getValue(0);
        } else {
            value = null;
        }
        // A non-ValueStore activity or an empty slot leaves wallpapers null.
        wallpapers = (List<Wallpaper>) value;
        hasMore = getActivityValue(1, Boolean.TRUE);
        String strPrevLoadKey = getActivityValue(2, null);
        setCachedKey(strPrevLoadKey);
    }

    @Override
    protected final WallpaperAdapter createAdapter() {
        return new ContextAwareLoader(getContext());
    }

    @Override
    protected final boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected final Observable<List<Wallpaper>> loadWallpapers(int startIndex, int limit) {
        Observable source = wallpaperSource.getPackByRange(startIndex, limit);
        NewWallpaperFunction mapper = NewWallpaperFunction.INSTANCE;
        return source.map(mapper);
    }

    @Override
    protected final View createEmptyView(ViewGroup viewOnParent) {
        // Inflated once per view lifetime. attachToRoot false applies the parent's layout params
        // without adding the view.
        if (emptyView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            emptyView = inflater.inflate(R.layout.wallpaper_empty_new, viewOnParent, false);
        }
        return emptyView;
    }
}
