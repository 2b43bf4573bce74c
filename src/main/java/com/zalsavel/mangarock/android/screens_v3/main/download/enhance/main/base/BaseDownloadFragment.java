/*
 * Provides the shared downloads list screen: it inflates a data-binding layout, attaches a
 * presenter as the view model, and lays items out in a grid whose column count comes from screen
 * width over column width. Subclasses supply the adapter, view model, initial-load policy and menu
 * updates through abstract hooks called from onCreateView and showItems. While scrolling, it finds
 * the section header covering the first visible row and publishes its title through the view
 * model. The event bus is registered in onResume and unregistered in onPause, and subscriptions
 * are disposed when the view is destroyed.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.base;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import zalsavel.ErrorViewBinding;
import zalsavel.DownloadView;
import zalsavel.DownloadItemList;
import zalsavel.GridSpacingDecoration3;
import zalsavel.DownloadListAdapter;
import zalsavel.BaseViewModel;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import zalsavel.DownloadHeader;
import android.databinding.ObservableField;

public abstract class BaseDownloadFragment extends BaseFragment implements DownloadView {
    /**
     * Shared by the scroll listener and onConfigurationChanged, which scrolls back to it after
     * rebuilding the grid; it starts at 0.
     */
    int firstVisiblePosition;
    protected GridSpacingDecoration3 spacingDecoration;
    private int orientation;
    public ErrorViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orientation = getContext().getResources().getConfiguration().orientation;

        // Must run first: everything below reads binding, and the subclass hook may add its own
        // setup.
        inflateBinding(inflater, container);

        // Created before the layout manager because createLayoutManager divides its screenWidth by
        // its columnWidth.
        spacingDecoration = new GridSpacingDecoration3(getContext());

        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        DownloadListAdapter adapter = createAdapter();
        // The adapter receives the same view model the binding holds.
        adapter.setExtraState(binding.getViewModel());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(spacingDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                DownloadListAdapter adapter = (DownloadListAdapter) binding.recyclerView.getAdapter();
                // An empty list or an unchanged first position leaves the published header as it
                // is.
                if (adapter.getItemCount() == 0) {
                    return;
                }

                int oldPos = firstVisiblePosition;
                int newPos = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (newPos == oldPos) {
                    return;
                }

                firstVisiblePosition = newPos;

                // find the section header whose section contains the first visible position
                DownloadItemList items = adapter.getItems();
                DownloadHeader headerToSet;
                if (items.items.isEmpty()) {
                    headerToSet = null;
                } else {
                    Object first = items.items.get(0);
                    if (!(first instanceof DownloadHeader)) {
                        headerToSet = null;
                    } else {
                        headerToSet = (DownloadHeader) first;
                        // Each header is followed by its itemCount rows, so the next header sits
                        // just past them. With H1(3), H2(2) at positions 0 and 4 and first visible
                        // 5: index 3 < 5, step to 4 and H2, index becomes 6 and the loop stops,
                        // giving H2. At first visible 3 the loop never runs and H1 stays.
                        for (int index = headerToSet.itemCount; index < firstVisiblePosition; index += headerToSet.itemCount) {
                            index++;
                            headerToSet = (DownloadHeader) items.items.get(index);
                        }
                    }
                }

                if (headerToSet == null) {
                    ObservableField currentHeader = binding.getViewModel().errorMessage;
                    // Cleared only when a title is shown, avoiding a needless change notification.
                    if (currentHeader.get() != null) {
                        currentHeader.set(null);
                    }
                } else {
                    String currentKey = headerToSet.title;
                    ObservableField currentHeader = binding.getViewModel().errorMessage;
                    currentHeader.set(currentKey);
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.getViewModel().registerEventBus();
        // The bus is registered before loading so no event raised by the load is missed.
        if (shouldLoadInitial()) {
            binding.getViewModel().loadInitial();
        }
    }

    @Override
    public void onPause() {
        binding.getViewModel().unregisterEventBus();
        super.onPause();
    }

    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // A layout that is not a binding layout gives a null binding.
        binding = (ErrorViewBinding) DataBindingUtil.inflate(inflater, R.layout.frag_download_main, container, false,
                DataBindingUtil.getDefaultComponent());

        BaseViewModel viewModel = createViewModel();
        // The fragment becomes the view model's data source, receiving showItems, showEmptyView
        // and the other view calls.
        viewModel.setDataSource(this);
        binding.setViewModel(viewModel);
    }

    private GridLayoutManager createLayoutManager() {
        // Span count is integer division, e.g. a width of 1080 and a column width of 300 gives 3
        // columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spacingDecoration.screenWidth / spacingDecoration.columnWidth);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                DownloadListAdapter adapter = (DownloadListAdapter) binding.recyclerView.getAdapter();
                int viewType = adapter.getItemViewType(position);
                // View type 4 and selectable rows take the whole row; every other item takes one
                // column.
                boolean isFullSpan = (viewType == 4 || adapter.isSelectableType(position));
                return isFullSpan ? spacingDecoration.screenWidth / spacingDecoration.columnWidth : 1;
            }
        });
        return gridLayoutManager;
    }

    protected abstract BaseViewModel createViewModel();

    protected abstract boolean shouldLoadInitial();

    protected abstract DownloadListAdapter createAdapter();

    protected abstract void updateMenuVisibility();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Span count is fixed when the manager is built, so a rotation recomputes the width and
        // builds a new manager.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            spacingDecoration.screenWidth = spacingDecoration.context.getResources().getDisplayMetrics().widthPixels;
            spacingDecoration.updateColumnWidth();
            binding.recyclerView.setLayoutManager(createLayoutManager());
            binding.recyclerView.scrollToPosition(firstVisiblePosition);
            BaseViewModel viewModel = binding.getViewModel();
            FrameLayout container = binding.container;
            // The content layout is inflated again only when emptyVisible or errorVisible holds 0.
            if (viewModel.emptyVisible.get() == 0 || viewModel.errorVisible.get() == 0) {
                BaseViewModel.inflateContent(container, viewModel.getLayoutId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops subscriptions from reaching views that are about to go away.
        binding.getViewModel().subscriptions.dispose();
        binding.recyclerView.removeItemDecoration(spacingDecoration);
        super.onDestroyView();
    }

    @Override
    public final Context getContext2() {
        return getContext();
    }

    @Override
    public final void showEmptyView() {
        // An empty result closes the host activity instead of showing an empty state.
        getActivity().finish();
    }

    @Override
    public final void showItems(DownloadItemList items) {
        ((DownloadListAdapter) binding.recyclerView.getAdapter()).submitItems(items);
        // Called after each submit so the subclass can show or hide menu items by the new item
        // count.
        updateMenuVisibility();
    }

    @Override
    public final void hideProgress() {
        showMessageDialog(-1, R.string.common_Loading, true);
    }
}
