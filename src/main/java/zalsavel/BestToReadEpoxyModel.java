/*
 * Epoxy model for a best-to-read row whose manga, status and click listener are stored in the
 * BestToReadItem base. The with and set methods call onMutation before each write and return this,
 * so calls chain. addTo registers the model with a controller and then runs debug validation.
 * handlePreBind and handlePostBind then check that the model did not change after being added or
 * during bind. equals and hashCode compare the base state, whether each listener field is set, the
 * manga and status by value, and the click listener by presence only. Epoxy uses these to tell
 * whether a row must be rebound.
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
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

/**
 * Best-to-read row. Its holder type is DataBindingEpoxyModel.DataBindingHolder, used for casts in bind and
 * unbind.
 */
public final class BestToReadEpoxyModel extends BestToReadItem implements GeneratedModel {
    /**
     * Nothing in this class assigns the four listener fields; equals and hashCode look only at
     * whether each one is null.
     */
    private OnModelVisibilityStateChangedListener<BestToReadEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> attrOne;
    private OnModelBoundListener<BestToReadEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> attrTwo;
    private OnModelUnboundListener<BestToReadEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> attrThree;
    private OnModelVisibilityChangedListener<BestToReadEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> attrFour;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int index) {
        // Runs before bind and fails if the model's state differs from when it was added to the
        // controller at this index.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Each id overload passes the value to the base and returns this, so id calls can be
        // chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int index) {
        DataBindingEpoxyModel.DataBindingHolder brokenChapterData = (DataBindingEpoxyModel.DataBindingHolder) obj;
        // The same check as handlePreBind, run after bind, catches changes made during the bind
        // call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public final EpoxyModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base addTo runs first, and addWithDebugValidation follows it.
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder brokenChapterData) {
        super.unbind(brokenChapterData);
    }

    public final BestToReadEpoxyModel withManga(TargetedManga targetedManga) {
        // onMutation comes before every field write, so a change to a model already added to a
        // controller is caught before the field changes.
        onMutation();
        super.setManga(targetedManga);
        return this;
    }

    /**
     * Writes the status string into the base; the manga is set only through withManga.
     */
    public final BestToReadEpoxyModel setData(String status) {
        onMutation();
        super.setStatus(status);
        return this;
    }

    public final BestToReadEpoxyModel withClickListener(View.OnClickListener onClickListener) {
        onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    /**
     * Sets the model's id from the value (the row's caller passes "BEST-TO-READ" plus the oid). The
     * model has no title or subtitle field; the row's title is the manga's name.
     */
    public final BestToReadEpoxyModel setSubtitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_best_to_read;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals covers the base state, such as the id, before any fields of this class are
        // compared.
        if (!(obj instanceof BestToReadEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        BestToReadEpoxyModel other = (BestToReadEpoxyModel) obj;
        if ((this.attrTwo == null) != (other.attrTwo == null)) {
            return false;
        }
        if ((this.attrThree == null) != (other.attrThree == null)) {
            return false;
        }
        if ((this.attrOne == null) != (other.attrOne == null)) {
            return false;
        }
        if ((this.attrFour == null) != (other.attrFour == null)) {
            return false;
        }
        // A null-safe comparison: two null mangas match, and null against non-null does not.
        TargetedManga manga = getManga();
        if (manga != null) {
            if (!manga.equals(other.getManga())) {
                return false;
            }
        } else if (other.getManga() != null) {
            return false;
        }
        // Status is compared with its own equals, and two null statuses count as equal.
        String status = getStatus();
        if (status != null ? !status.equals(other.getStatus()) : other.getStatus() != null) {
            return false;
        }
        // Only presence is compared, so two rows that differ only in their click listener count as
        // equal and are not rebound when the listener alone changes.
        if ((getClickListener() == null) == (other.getClickListener() == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds 1 or 0 for a listener's presence. For example, with
        // a base hash of 1 and no listeners: i = 31, i1 = 961, i2 = 29791, i3 = 923521, i4 =
        // 28629151. Overflow just wraps, which keeps the result consistent.
        int i = super.hashCode() * 31;
        int i1 = ((this.attrTwo != null ? 1 : 0) + i) * 31;
        int i2 = ((this.attrThree != null ? 1 : 0) + i1) * 31;
        int i3 = ((this.attrOne != null ? 1 : 0) + i2) * 31;
        int i4 = ((this.attrFour != null ? 1 : 0) + i3) * 31;
        // The manga and status contribute their full hash, while the listener adds only 1 or 0. This
        // matches how equals compares them.
        int i5 = ((getManga() != null ? getManga().hashCode() : 0) + i4) * 31;
        return ((getStatus() != null ? getStatus().hashCode() : 0) + i5) * 31 + (getClickListener() == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Only the manga is printed, followed by the base's own text.
        return "BestToReadEpoxyHolder_{data=" + getManga() + "}" + super.toString();
    }
}
