/*
 * Shows the paged popular wallpaper list. Each page comes from wallpaperSource.getPackRange and is
 * mapped by PopularWallpaperMapper before the base list fragment displays it. onStopping parks the
 * list, hasMore flag and cached key in the hosting activity's ValueStore slots 3 to 5, and
 * setupHeader restores them from the same slots. The static extractWallpapers returns a pack's
 * wallpaper list as it stands.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.ContextAwareLoader;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.PopularWallpaperMapper;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperStore;

public class PopularWallpaperFragment extends BaseWallpaperListFragment {
    /**
     * A null pack throws NullPointerException. Otherwise the pack's own list reference is
     * returned.
     */
    public static List extractWallpapers(WallpaperPack value) {
        return value.wallpapers;
    }

    private View emptyView;

    private WallpaperStore wallpaperSource;

    public PopularWallpaperFragment() {
        super();
        // Resolved at construction, so the app component must be ready before this fragment is
        // created.
        wallpaperSource = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
    }

    @Override
    protected final void onStopping() {
        // Slots 3 to 5 stay apart from the new list (0 to 2) and the unlocked list (6 to 8), so
        // they can share one activity's store.
        List<Wallpaper> list = wallpapers;
        FragmentActivity activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(3, list);
        }
        Boolean more = hasMore;
        activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(4, more);
        }
        String strPrevLoadKey = getCachedKey();
        activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(5, strPrevLoadKey);
        }
    }

    @Override
    protected final void setupHeader() {
        Object value;
        FragmentActivity activity = getActivity();
        if (activity instanceof ValueStore) {
            value = ((ValueStore) activity).getValue(3);
        } else {
            value = null;
        }
        // The cast is unchecked; a non-ValueStore activity or an empty slot leaves the list null.
        wallpapers = (List<Wallpaper>) value;
        hasMore = getActivityValue(4, Boolean.TRUE);
        String strPrevLoadKey = getActivityValue(5, null);
        setCachedKey(strPrevLoadKey);
    }

    @Override
    protected final String getScreenName() {
        return "popular";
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
        Observable source = wallpaperSource.getPackRange(startIndex, limit);
        PopularWallpaperMapper mapper = PopularWallpaperMapper.instance;
        // These steps build the same chain as source.map(mapper). A null mapper fails fast here,
        // and with no assembly hook set, the ObservableMap is returned as is.
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapped = new ObservableMap<>(source, mapper);
        Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
        return onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    @Override
    protected final View createEmptyView(ViewGroup viewOnParent) {
        if (emptyView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated on first request and reused afterwards. attachToRoot false leaves adding it
            // to the caller.
            emptyView = inflater.inflate(R.layout.wallpaper_empty_popular, viewOnParent, false);
        }
        return emptyView;
    }
}
