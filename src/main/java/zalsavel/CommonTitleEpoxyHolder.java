/*
 * Epoxy list model for a section title row in the item_info_common_title layout, with an optional
 * view-all control and a bottom margin. Its setters for the title, the view-all flag and its click
 * listener each call onMutation before writing. The id overloads return this model so calls can be
 * chained. addTo registers the model and has Epoxy record its state, after which handlePreBind and
 * handlePostBind reject changes to anything hashCode covers. equals and hashCode use the title,
 * the view-all flag, whether a view-all listener is set, the bottom margin and the presence of the
 * four listener fields.
 */
package zalsavel;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class CommonTitleEpoxyHolder extends SectionHeaderItem implements GeneratedModel {
    /**
     * These are typed on this model and the section header holder; equals and hashCode only check
     * whether each is null.
     */
    private OnModelBoundListener<CommonTitleEpoxyHolder, SectionHeaderItem.SectionHeaderHolder> onBoundListener;
    private OnModelUnboundListener<CommonTitleEpoxyHolder, SectionHeaderItem.SectionHeaderHolder> onVisibilityChangedListener;
    private OnModelVisibilityStateChangedListener<CommonTitleEpoxyHolder, SectionHeaderItem.SectionHeaderHolder> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CommonTitleEpoxyHolder, SectionHeaderItem.SectionHeaderHolder> onUnboundListener;

    @Override
    public final void addTo(EpoxyController modelController) {
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    @Override
    public final void bind(SectionHeaderHolder any) {
        // The typed bind delegates entirely to the superclass bindHolder.
        super.bindHolder((SectionHeaderHolder) any);
    }

    @Override
    public final void handlePostBind(Object any, int position) {
        SectionHeaderHolder holder = (SectionHeaderHolder) any;
        // Fails, reporting the position, if the bind changed any value that is hashed.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final SectionHeaderHolder createNewHolder() {
        // The holder type must match the casts in bind and handlePostBind.
        return new SectionHeaderHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommonTitleEpoxyHolder) || !super.equals(obj)) {
            return false;
        }
        CommonTitleEpoxyHolder that = (CommonTitleEpoxyHolder) obj;
        // Listeners are compared by presence only.
        boolean z2 = (this.onBoundListener == null) == (that.onBoundListener == null);
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            z = false;
        }
        if (z && z2 && (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null) && (this.onUnboundListener == null) == (that.onUnboundListener == null)) {
            // The title comparison is null-safe and the view-all listener counts only by presence.
            // For example, models with the same title and view-all flag but margins 8 and 16 give
            // false.
            return ((this.title == null ? that.title != null : !this.title.equals(that.title)) || getShowViewAll() != that.getShowViewAll() || (getViewAllListener() == null) != (that.getViewAllListener() == null) || getBottomMargin() != that.getBottomMargin()) ? false : true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_common_title;
    }

    @Override
    public final int hashCode() {
        // Starts from super.hashCode() and folds in the four presence bits, then the title hash,
        // where null adds 0.
        int hashCode = (((((((((super.hashCode() * 31) + (this.onBoundListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onUnboundListener != null ? 1 : 0)) * 31) + (this.title != null ? this.title.hashCode() : 0);
        // The flag and listener presence add 1 or 0, and the margin is added as is. With x = 0,
        // the flag true, a listener set and margin 8: ((0*31+1)*31+1)*31+8 = 1000.
        return (((((hashCode * 31) + (getShowViewAll() ? 1 : 0)) * 31) + (getViewAllListener() == null ? 0 : 1)) * 31) + getBottomMargin();
    }

    @Override
    public final EpoxyModel id(long id) {
        // These overloads only return this model for chaining after the superclass sets the id.
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        // Catches changes made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final CommonTitleEpoxyHolder setTitle(String title) {
        onMutation();
        // Writes the inherited title field directly, after onMutation.
        this.title = title;
        return this;
    }

    public final CommonTitleEpoxyHolder setShouldShowViewAll(boolean shouldShowViewAll) {
        onMutation();
        super.setShowViewAll(shouldShowViewAll);
        return this;
    }

    public final CommonTitleEpoxyHolder setViewAllClickListener(View.OnClickListener viewAllClickListener) {
        onMutation();
        // Swapping one listener for another changes neither equals nor hashCode; only going from
        // null to set, or back, does.
        super.setViewAllListener(viewAllClickListener);
        return this;
    }

    // Sets the model id.
    public final CommonTitleEpoxyHolder setSubtitle(CharSequence subtitle) {
        // The subtitle serves only as the model id.
        super.id(subtitle);
        return this;
    }

    @Override
    public final String toString() {
        // The margin and the listener are left out of the text.
        return "CommonTitleEpoxyHolder_{title=" + this.title + ", shouldShowViewAll=" + getShowViewAll() + "}" + super.toString();
    }
}
