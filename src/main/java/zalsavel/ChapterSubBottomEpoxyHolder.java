/*
 * Epoxy list model that shows a chapter badge through the item_info_chapter_sub_bottom layout,
 * holding one ChapterLabel as its badge type. Callers chain setType and the id overloads, then
 * call addTo, which registers the model and has Epoxy record its state. From then on,
 * handlePreBind and handlePostBind fail if that state, as captured by hashCode, has changed. So
 * equals and hashCode must cover every value that affects the view.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class ChapterSubBottomEpoxyHolder extends ChapterBadgeModel implements GeneratedModel {
    /**
     * Each of these four counts in equals and hashCode only as null or set, adding 0 or 1 to the
     * hash.
     */
    private OnModelBoundListener onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener onUnboundListener;
    private OnModelUnboundListener onBoundListener;
    private OnModelVisibilityStateChangedListener onVisibilityChangedListener;

    @Override
    public final void addTo(EpoxyController modelController) {
        // Base registration first, then the debug validation.
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    @Override
    public final void unbind(Object any) {
        // Epoxy passes the holder untyped, and the cast narrows it for the superclass unbind; a
        // holder of another type throws ClassCastException.
        super.unbind((ChapterBadgeHolder) any);
    }

    @Override
    public final void handlePostBind(Object any, int position) {
        ChapterBadgeHolder holder = (ChapterBadgeHolder) any;
        // Fails if a bind callback altered the model, with the position included in the error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new ChapterBadgeHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // The type check and the superclass check must both pass before any field here is looked
        // at.
        if (!(obj instanceof ChapterSubBottomEpoxyHolder) || !super.equals(obj)) {
            return false;
        }
        ChapterSubBottomEpoxyHolder that = (ChapterSubBottomEpoxyHolder) obj;
        // Listeners are compared by presence only.
        boolean z2 = (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null);
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            z = false;
        }
        // Two models differ as soon as one has a listener the other lacks, even with the same
        // badge type.
        if (z && z2 && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null) && (this.onUnboundListener == null) == (that.onUnboundListener == null)) {
            // The badge comparison is null-safe: two null types match, but null and UP_NEXT do
            // not.
            if (getBadgeType() != null) {
                if (!getBadgeType().equals(that.getBadgeType())) {
                    return false;
                }
            } else if (that.getBadgeType() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_chapter_sub_bottom;
    }

    @Override
    public final int hashCode() {
        int i;
        // With super.hashCode() = 1 and no listeners this is 31^4 = 923521; the arithmetic wraps
        // silently on overflow.
        int hashCode = (((((((super.hashCode() * 31) + (this.onBoundListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onUnboundListener == null ? 0 : 1);
        if (getBadgeType() != null) {
            i = getBadgeType().hashCode();
        } else {
            i = 0;
        }
        // Continuing with a null badge type: 923521 * 31 + 0 = 28629151.
        return (hashCode * 31) + i;
    }

    @Override
    public final EpoxyModel id(long id) {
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

    public final ChapterSubBottomEpoxyHolder setType(ChapterLabel type) {
        // onMutation runs before the write, so a rejected change leaves the badge type
        // untouched.
        onMutation();
        super.setBadgeType(type);
        return this;
    }

    // Sets the model id.
    public final ChapterSubBottomEpoxyHolder setDescription(CharSequence description) {
        // The text reaches only the CharSequence id overload, so two models given equal text get
        // equal ids.
        super.id(description);
        return this;
    }

    @Override
    public final String toString() {
        // Only the badge type is listed; the listeners are left out.
        return "ChapterSubBottomEpoxyHolder_{type=" + getBadgeType() + "}" + super.toString();
    }
}
