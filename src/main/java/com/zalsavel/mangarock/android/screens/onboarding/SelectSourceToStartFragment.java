/*
 * Source list shown during onboarding. The adapter is built from the base class's items with an
 * explanation row and a divider placed in front. Item clicks reach onSourceSelected through a
 * SourceClickListener set on the recycler view's ClickHelper. A selected source is loaded from the
 * library repository on a lifecycle-bound stream, and its outcome goes to SourceSelectedAction or
 * SourceSelectErrorAction. The static finishAndOpenMain and onLoadError take the fragment as an
 * explicit argument.
 */
package com.zalsavel.mangarock.android.screens.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens._shared.select_source.BaseSourceListFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.io.Serializable;
import java.util.List;

import zalsavel.ListEntry;
import zalsavel.BundleUtils;
import zalsavel.ClickHelper;
import zalsavel.DeviceInfo;
import zalsavel.DividerItem;
import zalsavel.ErrorReporter;
import zalsavel.ItemAdapter;
import zalsavel.ItemHolderFactory;
import io.reactivex.Observable;
import zalsavel.Rx;
import zalsavel.SourceClickListener;
import zalsavel.SourceItem;
import zalsavel.SourceSelectErrorAction;
import zalsavel.SourceSelectedAction;
import zalsavel.TextExplainItem;

public class SelectSourceToStartFragment extends BaseSourceListFragment {
    public static SelectSourceToStartFragment newInstance() {
        return new SelectSourceToStartFragment();
    }

    @Override
    protected final ItemAdapter<ListEntry> createSourceAdapter(List<ListEntry> items,
                                                                 int setId) {
        // Both inserts go to index 0, so the divider is added first and then pushed down. The
        // explanation ends up at position 0 and the divider at 1, ahead of every source. The
        // caller's list is changed in place.
        items.add(0, new DividerItem());
        items.add(0, new TextExplainItem(getString(R.string.select_source_to_start_explain)));
        return new ItemAdapter<>(new ItemHolderFactory(), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // mRecyclerView is set by the base onCreateView, so the super call has to come first.
        RecyclerView recyclerView = mRecyclerView;
        // the click helper is kept as a tag on the recycler view
        ClickHelper clickHelper = (ClickHelper) recyclerView.getTag(2131689479);
        // A ClickHelper is created from the recycler view only when none is tagged yet. Either
        // way, its onItemClickListener field is overwritten rather than added to.
        if (clickHelper == null) {
            clickHelper = new ClickHelper(recyclerView);
        }
        clickHelper.onItemClickListener = new SourceClickListener(this);
        return rootView;
    }

    public static void finishAndOpenMain(SelectSourceToStartFragment frag, MangaSource source) {
        DeviceInfo.setOnboardingDone(true);
        // The activity is finished before startActivity, which still works because the fragment
        // can reach the activity to build the intent.
        frag.getActivity().finish();
        Serializable[] params = {};
        Intent i = new Intent(frag.getActivity(), MainActivity.class);
        i.putExtras(BundleUtils.toBundle(params));
        frag.startActivity(i);
    }

    public static void onLoadError(SelectSourceToStartFragment frag, Throwable e) {
        // The error is both logged under this class's tag and sent to ErrorReporter.
        frag.log.e("SelectSourceToStartFragment", e.getMessage(), e);
        ErrorReporter.report(e, "error on load data");
    }

    public final void onSourceSelected(int position) {
        // Positions count the two header rows, so taps on positions 0 and 1 fail the SourceItem
        // check and do nothing.
        final ListEntry item = adapter.items.get(position);
        if (item instanceof SourceItem) {
            Observable<MangaSource> observable = RepositoryManager.getInstance()
                    .getLibraryRepository()
                    .loadSource(((SourceItem) item).sourceId);

            // The load is first tied to the fragment lifecycle through bindToLifecycle, and then
            // Rx.async's transformer is applied before subscribing. Both steps go through raw
            // Observable casts.
            Observable lifecycleObservable = (Observable) bindToLifecycle().call(observable);
            ((Observable) Rx.async().apply(lifecycleObservable))
                    .subscribe(new SourceSelectedAction(this),
                               new SourceSelectErrorAction(this));
        }
    }
}
