/*
 * Download list in selection mode. createAdapter builds a DownloadSelectionAdapter that holds the
 * selection, and select all, clear and delete all go through it, so createAdapter must run before
 * recycle, onClicked, onShown or setLoading. onShown starts deleting the selected ids through the
 * DownloadEditPresenter2 view model. setLoading then dismisses the dialog given to setDialog, and
 * when loading is true it first shows a HUD with the deleted count.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit;

import zalsavel.DownloadEditRefreshTask;
import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.base.BaseDownloadFragment;

import java.lang.ref.WeakReference;

import zalsavel.AdContent;
import zalsavel.BaseViewModel;
import zalsavel.DownloadEditPresenter2;
import zalsavel.DownloadEditView;
import zalsavel.DownloadListAdapter;
import zalsavel.DownloadSelectionAdapter;
import zalsavel.Dismissable;
import zalsavel.PrefUtils;

public class DownloadEditFragment extends BaseDownloadFragment implements DownloadEditView, AdContent {
    /**
     * Holds the adapter, not a presenter; it is null until createAdapter runs and supplies the
     * selected count and ids.
     */
    protected DownloadSelectionAdapter presenter;
    /**
     * Weak so this fragment does not keep its hosting dialog alive; null until setDialog is
     * called.
     */
    protected WeakReference<Dismissable> dialog;

    @Override
    public BaseViewModel createViewModel() {
        return new DownloadEditPresenter2();
    }

    @Override
    public DownloadListAdapter createAdapter() {
        presenter = new DownloadSelectionAdapter(new DownloadEditRefreshTask(this));
        return presenter;
    }

    public static void dismissDialog(DownloadEditFragment fragment) {
        fragment.getDialog().close();
    }

    @Override
    public final void updateMenuVisibility() {
        // do nothing
    }

    @Override
    public final boolean shouldLoadInitial() {
        return true;
    }

    public final Dismissable getDialog() {
        // Returns null when setDialog was never called or when the dialog has already been
        // collected.
        return dialog != null ? dialog.get() : null;
    }

    public final void setDialog(Dismissable dialog) {
        this.dialog = new WeakReference<>(dialog);
    }

    @Override
    public final int getLayoutId() {
        // Returns zero until createAdapter has run.
        return presenter != null ? presenter.getSelectedCount() : 0;
    }

    @Override
    public final void recycle() {
        presenter.clearSelection();
    }

    @Override
    public final void onClicked() {
        presenter.selectAll();
    }

    @Override
    public void onShown() {
        // The loading message is shown first, then the view model deletes the ids selected in the
        // adapter.
        showMessage(-1, R.string.common_Loading);
        ((DownloadEditPresenter2) binding.getViewModel()).deleteItems(presenter.getSelectedIds());
    }

    @Override
    public final void setLoading(boolean loading) {
        if (loading) {
            if (isAdded()) {
                // In both branches the orientation is restored and the dialog is dismissed only
                // while the fragment is attached.
                restoreOrientation();

                final Dismissable dialog = getDialog();
                if (dialog != null) {
                    if (getActivity() instanceof BaseActivity)
                        ((BaseActivity) getActivity()).showProgressDialog(ContextCompat.getDrawable(getContext(), PrefUtils.getInt("app-theme-config-value", 0) == 1
                                ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light),
                                getString(R.string.hud_deleted_to_download, presenter.getSelectedCount()), -1, true);

                    getDialog().dismiss();
                }
            }
        } else {
            if (isAdded()) {
                restoreOrientation();

                final Dismissable dialog = getDialog();
                if (dialog != null) getDialog().dismiss();
            }
        }
    }
}
