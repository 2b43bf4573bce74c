/*
 * Epoxy model for a broken-chapter row, bound through data binding to the item_info_broken_chapter
 * layout. Its setters call onMutation before changing state so Epoxy can reject changes to a model
 * already added to a controller. addTo records the model's state, and the pre-bind and post-bind
 * hooks check that state has not changed since. equals and hashCode drive Epoxy's diffing: they
 * compare the detail text and icon URL by value, but the listeners only by whether each one is
 * set.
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

public final class BrokenChapterEpoxyHolder extends BrokenChapterItem implements GeneratedModel {
    /**
     * Bind, unbind and visibility listeners; equals and hashCode count only whether each one is
     * set, not which instance it is.
     */
    private OnModelBoundListener<BrokenChapterEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> detail;
    private OnModelUnboundListener<BrokenChapterEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> clickAttribute;
    private OnModelVisibilityStateChangedListener<BrokenChapterEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> titleAttribute;
    private OnModelVisibilityChangedListener<BrokenChapterEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> subtitleAttribute;

    public BrokenChapterEpoxyHolder() {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Runs before binding and fails, reporting the adapter position, if the model's state
        // differs from what was recorded when it was added.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this model so that id calls can be chained.
        super.id(id);
        return this;
    }

    public final void unbindHolder(Object holder) {
        // Casts the untyped holder to a data-binding holder; any other holder type throws
        // ClassCastException.
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder data = (DataBindingEpoxyModel.DataBindingHolder) holder;
        // Repeats the state check after binding, which catches changes made by the bind call
        // itself.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public final BrokenChapterEpoxyHolder setDetail(String detail) {
        // onMutation runs before the change, so Epoxy can reject a model that was already added
        // while its state is still unchanged.
        this.onMutation();
        super.setDetailText(detail);
        return this;
    }

    public final BrokenChapterEpoxyHolder setTitle(String title) {
        this.onMutation();
        // Stores the given string through setIconUrl, so equals and hashCode treat it as the icon
        // URL.
        super.setIconUrl(title);
        return this;
    }

    public final BrokenChapterEpoxyHolder withClickListener(View.OnClickListener clickListener) {
        this.onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    public final BrokenChapterEpoxyHolder withId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo and records the model's state as added; handlePreBind and
        // handlePostBind later compare against that state.
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_broken_chapter;
    }

    @Override
    public final boolean equals(Object o) {
        // The model is equal to itself. Otherwise the other object must be of this class and pass
        // super.equals. Each of the four listeners must be set on both models or on neither. The
        // detail text and icon URL must be equal, with null equal only to null. The click listener
        // must be set on both or on neither. So two models with detail "x" but different non-null
        // click listeners are equal.
        boolean retVal = false;
        if (o == this) {
            retVal = true;
        } else if (o instanceof BrokenChapterEpoxyHolder) {
            if (super.equals(o)) {
                BrokenChapterEpoxyHolder that = (BrokenChapterEpoxyHolder)o;
                if (this.detail == null == (that.detail == null)) {
                    if (this.subtitleAttribute == null == (that.subtitleAttribute == null)) {
                        if (this.clickAttribute == null == (that.clickAttribute == null)) {
                            if (this.titleAttribute == null == (that.titleAttribute == null)) {
                                if (this.getDetailText() != null) {
                                    if (!this.getDetailText().equals(that.getDetailText())) {
                                        return false;
                                    }
                                } else if (that.getDetailText() != null) {
                                    return false;
                                }

                                if (this.getIconUrl() != null) {
                                    if (!this.getIconUrl().equals(that.getIconUrl())) {
                                        return false;
                                    }
                                } else if (that.getIconUrl() != null) {
                                    return false;
                                }

                                if (this.getClickListener() == null == (that.getClickListener() == null)) {
                                    retVal = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return retVal;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 only when it is set, mirroring equals, which checks only whether
        // listeners are set. The detail text and icon URL hash by value, so models that are equal
        // also hash alike.
        result = 31 * result + (this.detail != null ? 1 : 0);
        result = 31 * result + (this.titleAttribute != null ? 1 : 0);
        result = 31 * result + (this.subtitleAttribute != null ? 1 : 0);
        result = 31 * result + (this.clickAttribute != null ? 1 : 0);
        result = 31 * result + (this.getDetailText() != null ? this.getDetailText().hashCode() : 0);
        result = 31 * result + (this.getIconUrl() != null ? this.getIconUrl().hashCode() : 0);
        result = 31 * result + (this.getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Includes only the detail text, followed by the superclass's string.
        return "BrokenChapterEpoxyHolder_{detail=" + this.getDetailText() + "}" + super.toString();
    }
}
