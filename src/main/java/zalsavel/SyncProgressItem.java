package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.zalsavel.mangarock.android.app.R;

/**
 * The sync progress row of the chapter block: the manga's sync status as text, with the given
 * bottom margin; target is the manga's oid.
 */
public abstract class SyncProgressItem extends DataBindingEpoxyModel {
    private SyncStatus syncStatus;
    private int bottomMargin;
    private String target;

    public final SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public final void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public final int getBottomMargin() {
        return bottomMargin;
    }

    public final void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public final String getTarget() {
        return target;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        SyncStatusBinding statusBinding = (SyncStatusBinding) binding;
        statusBinding.syncStatusText.setText(syncStatus == SyncStatus.IN_PROGRESS ? R.string.syncing
                : syncStatus == SyncStatus.NO_INTERNET_CONNECTION ? R.string.error_No_Internet_Connection_title
                : R.string.data_sync_reading_progress_warning);
        ViewGroup.LayoutParams params = statusBinding.cardView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
        }
    }

    public void bindHolder(DataBindingHolder holder) {
        super.bind(holder);
    }
}
