/*
 * Epoxy list model for a chapter sub-title row, drawn with the item_info_chapter_sub_title layout
 * and a StatusBadgeHolder, carrying a title string and a ChapterLabel status. Callers chain
 * withTitle, withStatus and the id overloads, then add the model to a controller through addTo.
 * Each setter calls onMutation before it writes. The pre-bind and post-bind hooks compare the
 * current state with the state recorded at add time. equals and hashCode cover the title, the
 * status and whether each of the four listener fields is set, so they drive both list diffing and
 * that state check.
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

public final class ChapterSubHeaderEpoxyHolder extends StatusBadgeModel implements GeneratedModel {
    /**
     * Each listener field adds only a 0 or 1 presence bit to hashCode and a presence match to
     * equals.
     */
    private OnModelVisibilityStateChangedListener onVisibilityChangedListener;
    private OnModelVisibilityChangedListener onUnboundListener;
    private OnModelUnboundListener onBoundListener;
    private OnModelBoundListener onVisibilityStateChangedListener;

    @Override
    public final void addTo(EpoxyController modelController) {
        // The base registration runs first, so the validation sees the model already added to the
        // controller.
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    @Override
    public final void unbind(Object any) {
        // The untyped holder is narrowed for the superclass unbind; any other holder type throws
        // ClassCastException.
        super.unbind((StatusBadgeHolder) any);
    }

    @Override
    public final void handlePostBind(Object any, int position) {
        StatusBadgeHolder holder = (StatusBadgeHolder) any;
        // Only the state check runs here, with the position passed through. The cast still rejects a
        // holder of the wrong type.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // The holder type must match the casts in unbind and handlePostBind.
        return new StatusBadgeHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Only another model of this class that the superclass also deems equal gets past here.
        if (!(obj instanceof ChapterSubHeaderEpoxyHolder) || !super.equals(obj)) {
            return false;
        }
        ChapterSubHeaderEpoxyHolder that = (ChapterSubHeaderEpoxyHolder) obj;
        // Listeners are compared by presence only.
        boolean z2 = (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null);
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            z = false;
        }
        // All four presence checks must pass before titles and statuses are compared.
        if (z && z2 && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null) && (this.onUnboundListener == null) == (that.onUnboundListener == null)) {
            // The title comparison is null-safe: two null titles match, but null against "Ch. 1"
            // does not.
            if (getTitle() != null) {
                if (!getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }
            // The status decides the result: equal statuses or two nulls give true, anything else
            // gives false.
            if (getStatus() != null) {
                if (getStatus().equals(that.getStatus())) {
                    return true;
                }
            } else if (that.getStatus() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_chapter_sub_title;
    }

    @Override
    public final int hashCode() {
        int i;
        // With super.hashCode() = 2 and no listeners this is 2 * 923521 = 1847042.
        int hashCode = (((((((super.hashCode() * 31) + (this.onBoundListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onUnboundListener == null ? 0 : 1);
        int i2 = 0;
        // The title and then the status are folded in, in the same order that equals checks them;
        // a null adds 0.
        int i3 = hashCode * 31;
        if (getTitle() != null) {
            i = getTitle().hashCode();
        } else {
            i = 0;
        }
        int i4 = (i + i3) * 31;
        if (getStatus() != null) {
            i2 = getStatus().hashCode();
        }
        // Continuing the example with a null title and a null status: (0 + 1847042 * 31) * 31 + 0
        // = 1775007362.
        return i4 + i2;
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
        // Catches changes made between addTo and this bind; the position is passed through for the
        // error.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation runs before the write, so a rejected change leaves the status as it was.
     */
    public final ChapterSubHeaderEpoxyHolder withStatus(ChapterLabel status) {
        onMutation();
        super.setStatus(status);
        return this;
    }

    public final ChapterSubHeaderEpoxyHolder withTitle(String title) {
        // onMutation comes before the write; a null title compares equal only to another null
        // title.
        onMutation();
        super.setTitle(title);
        return this;
    }

    // Sets the model id.
    public final ChapterSubHeaderEpoxyHolder setSubtitle(CharSequence subtitle) {
        // The subtitle text becomes the model id only, through the CharSequence overload; this
        // class does not store it.
        super.id(subtitle);
        return this;
    }

    @Override
    public final String toString() {
        // The status is printed under the label type.
        return "ChapterSubHeaderEpoxyHolder_{title=" + getTitle() + ", type=" + getStatus() + "}" + super.toString();
    }
}
