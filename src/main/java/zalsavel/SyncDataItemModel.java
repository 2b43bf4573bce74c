/*
 * Epoxy model for one row of the sync screen, built on SyncItemBlock and bound to the
 * item_sync_data layout. Most of its chained setters call onMutation before storing into
 * SyncItemBlock's fields, letting Epoxy's base model guard against changes after the model was
 * added. handlePreBind and handlePostBind check that the state recorded when the model was added
 * has not changed before binding or during binding. equals and hashCode compare stored values and
 * whether each listener is present, and Epoxy's diffing relies on them to decide whether a row
 * must rebind.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;

/**
 * A block contains both the data item and operations
 */
public final class SyncDataItemModel extends SyncItemBlock implements GeneratedModel {

    public SyncDataItemModel(SyncViewFragment fragment) {
        super(fragment);
    }

    /**
     * The four listener fields count in equals and hashCode only by presence, so two models that
     * hold different non-null listeners still compare equal.
     */
    private OnModelVisibilityStateChangedListener<SyncDataItemModel, DataBindingEpoxyModel.DataBindingHolder> titleHolder;

    private OnModelBoundListener<SyncDataItemModel, DataBindingEpoxyModel.DataBindingHolder> statusHolder;

    private OnModelUnboundListener<SyncDataItemModel, DataBindingEpoxyModel.DataBindingHolder> subTitleHolder;

    private OnModelVisibilityChangedListener<SyncDataItemModel, DataBindingEpoxyModel.DataBindingHolder> leftIconHolder;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Goes through Epoxy's debug-validation path after the block's own addTo, which records
        // the state that the pre-bind and post-bind checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Epoxy calls this just before binding; if a setter ran after the model was added, the
        // recorded state no longer matches and this message is reported.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so id calls can be chained on the model; the id logic itself stays in the
        // base class.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        // Runs after binding; a setter invoked from inside the bind call changes the state and
        // trips this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The layout Epoxy inflates for this model when no other layout is set.
        return R.layout.item_sync_data;
    }

    /**
     * Setter names differ from the fields they fill: setLeftIcon writes iconRes, setTitle writes
     * the subtitle, and setRightClickable writes the selected flag.
     */
    public final SyncDataItemModel setLeftIcon(int icon) {
        this.onMutation();
        super.setIconRes(icon);
        return this;
    }

    public final SyncDataItemModel setTitleResource(int titleRes) {
        this.onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    public final SyncDataItemModel setTitle(String title) {
        this.onMutation();
        super.setSubtitle(title);
        return this;
    }

    public final SyncDataItemModel setStatus(SyncStatus status) {
        this.onMutation();
        super.setSyncState(status);
        return this;
    }

    public final SyncDataItemModel setOnRightClick(View.OnClickListener listener) {
        this.onMutation();
        super.setClickListener(listener);
        return this;
    }

    public final SyncDataItemModel setRightClickable(boolean clickable) {
        this.onMutation();
        super.setSelected(clickable);
        return this;
    }

    public final SyncDataItemModel setSubTitle(CharSequence subTitle) {
        // Uses the text as the model's id key rather than storing it; the subtitle field is
        // written only by setTitle, and unlike the other setters this one does not call
        // onMutation.
        super.id(subTitle);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SyncDataItemModel)) {
            return false;
        } else {
            SyncDataItemModel that = (SyncDataItemModel) obj;
            // Base equality is checked first, then the presence of each listener, then the icon
            // and title resources by value, the subtitle and sync state with null-aware equals,
            // the click listener by presence, and the selected flag last; the first mismatch
            // returns false.
            if (super.equals(obj)) {
                if ((this.statusHolder == null) == (that.statusHolder == null)) {
                    if ((this.subTitleHolder == null) == (that.subTitleHolder == null)) {
                        if ((this.titleHolder == null) == (that.titleHolder == null)) {
                            if ((this.leftIconHolder == null) == (that.leftIconHolder == null)) {
                                if (getIconRes() != that.getIconRes()) {
                                    return false;
                                } else if (getTitleRes() != that.getTitleRes()) {
                                    return false;
                                } else if (getSubtitle() != null ? getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() == null) {
                                    if (getSyncState() != null ? getSyncState().equals(that.getSyncState()) : that.getSyncState() == null) {
                                        if ((getClickListener() == null) == (that.getClickListener() == null)) {
                                            return isSelected() == that.isSelected();
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Follows the same fields as equals, with listener presence counted as 1 or 0, so models
        // that are equal always hash alike. Each step computes 31 * result + term; for example, a
        // base hash of 1 followed by a present statusHolder gives 32.
        int result = super.hashCode();
        result = 31 * result + (statusHolder != null ? 1 : 0);
        result = 31 * result + (subTitleHolder != null ? 1 : 0);
        result = 31 * result + (titleHolder != null ? 1 : 0);
        result = 31 * result + (leftIconHolder != null ? 1 : 0);
        result = 31 * result + getIconRes();
        result = 31 * result + getTitleRes();
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getSyncState() != null ? getSyncState().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints the icon, title, subtitle, sync state and selected flag under setter-style
        // labels, followed by the base model's string; the listeners are not included.
        return "SyncDataItemEpoxyModel_{"
                + "leftIcon=" + getIconRes()
                + ", title=" + getTitleRes()
                + ", subTitle=" + getSubtitle()
                + ", status=" + getSyncState()
                + ", rightClickable=" + isSelected()
                + "}"
                + super.toString();
    }
}
