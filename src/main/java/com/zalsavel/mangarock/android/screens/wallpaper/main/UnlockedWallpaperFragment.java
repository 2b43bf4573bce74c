/*
 * Lists wallpapers from wallpaperSource.getPackPage, mapped by UnlockedWallpaperMapper, with
 * paging turned off and a login check in front of each loadPage call. When signed out, loadPage
 * empties the list and adapter and shows only the no-login container, whose continue button is
 * wired in onCreateView. When signed in, it hides that container and hands over to the base
 * loader. onResume reloads after a sign-in that happened while the prompt was showing,
 * onDataChanged merges incoming wallpapers into the adapter by id, and onStopping parks state in
 * ValueStore slots 6 to 8.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import zalsavel.FirebaseAccount;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.ContextAwareLoader;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.UnlockedWallpaperClickListener;
import zalsavel.UnlockedWallpaperMapper;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperStore;

public class UnlockedWallpaperFragment extends BaseWallpaperListFragment {

    /**
     * Starts MRCloudReactNativeActivity with an explicit intent built from the fragment's context.
     */
    public static void openAccountActivity(UnlockedWallpaperFragment fragment, View v) {
        fragment.startActivity(new Intent(fragment.getContext(), MRCloudReactNativeActivity.class));
    }

    public static List extractWallpapers(WallpaperPack value) {
        return value.wallpapers;
    }

    @Bind(R.id.no_login_container)
    View mNoLoginContainer;

    private View emptyView;

    private WallpaperStore wallpaperSource;

    public UnlockedWallpaperFragment() {
        super();
        wallpaperSource = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
    }

    @Override
    protected final int getLayoutResId() {
        // This layout must hold both no_login_container, which the binder requires, and
        // btnContinue, which onCreateView looks up.
        return R.layout.frag_wallpaper_unlocked_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The listener keeps a reference to this fragment. A layout without btnContinue would
        // throw NullPointerException here.
        v.findViewById(R.id.btnContinue).setOnClickListener(new UnlockedWallpaperClickListener(this));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A visible prompt means the last loadPage saw the user signed out, so only a sign-in
        // since then triggers a reload, not every resume.
        if (FirebaseAccount.getInstance().isLoggedIn()
                && mNoLoginContainer.getVisibility() == View.VISIBLE) {
            reload();
        }
    }

    @Override
    protected final void loadPage(int nextPage) {
        if (FirebaseAccount.getInstance().isLoggedIn()) {
            mNoLoginContainer.setVisibility(View.GONE);
            super.loadPage(nextPage);
        } else {
            // Clearing both the fragment's list and the adapter's list, setting hasMore to false
            // and sending a data-change notice leaves nothing on screen behind the prompt.
            wallpapers = null;
            adapter.wallpapers = null;
            adapter.hasMore = false;
            adapter.notifyDataSetChanged();

            // Only the prompt stays visible; the loading, empty, error and list views are all
            // hidden.
            mNoLoginContainer.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            mEmptyStateContainer.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cleared so a recreated view gets a freshly inflated empty view.
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    protected final void onStopping() {
        // Slots 6 to 8 keep this list apart from the new list (0 to 2) and the popular list (3 to
        // 5) in one activity's store.
        List<Wallpaper> list = wallpapers;
        FragmentActivity activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(6, list);
        }
        Boolean more = hasMore;
        activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(7, more);
        }
        String strPrevLoadKey = getCachedKey();
        activity = getActivity();
        if (activity instanceof ValueStore) {
            ((ValueStore) activity).setValue(8, strPrevLoadKey);
        }
    }

    @Override
    protected final void setupHeader() {
        Object value;
        FragmentActivity activity = getActivity();
        if (activity instanceof ValueStore) {
            value = ((ValueStore) activity).getValue(6);
        } else {
            value = null;
        }
        wallpapers = (List<Wallpaper>) value;
        hasMore = getActivityValue(7, Boolean.TRUE);
        String strPrevLoadKey = getActivityValue(8, null);
        setCachedKey(strPrevLoadKey);
    }

    @Override
    protected final String getScreenName() {
        return "unlocked";
    }

    @Override
    protected final WallpaperAdapter createAdapter() {
        return new ContextAwareLoader(getContext());
    }

    @Override
    protected final Observable<List<Wallpaper>> loadWallpapers(int startIndex, int limit) {
        Observable source = wallpaperSource.getPackPage(startIndex, limit);
        UnlockedWallpaperMapper mapper = UnlockedWallpaperMapper.instance;
        // This is the same chain as source.map(mapper), built by hand. A null mapper fails here,
        // and with no assembly hook the ObservableMap itself is returned.
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapped = new ObservableMap<>(source, mapper);
        Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
        return onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    @Override
    protected final View createEmptyView(ViewGroup viewOnParent) {
        if (emptyView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            emptyView = inflater.inflate(R.layout.wallpaper_empty_unlocked, viewOnParent, false);
        }
        return emptyView;
    }

    @Override
    protected final void onDataChanged(List<Wallpaper> newWallpapers) {
        // Nothing is merged while the adapter or its list is null. Each incoming id is compared
        // against the whole adapter list, so the cost grows with both sizes. For example, adapter
        // a, b and incoming b, c, c give a, b, c: b is already listed, the first c is appended,
        // and the second c then finds the first.
        if (adapter != null && adapter.wallpapers != null) {
            boolean contains;
            for (Wallpaper wallpaper : newWallpapers) {
                contains = false;
                for (Wallpaper w : adapter.wallpapers) {
                    if (w.getId().equals(wallpaper.getId())) {
                        contains = true;
                        break;
                    }
                }
                // an already listed wallpaper is skipped and the merge goes on
                if (contains) continue;
                adapter.wallpapers.add(wallpaper);
            }
            adapter.notifyDataSetChanged();
            mNoLoginContainer.setVisibility(View.GONE);
        }
    }
}
