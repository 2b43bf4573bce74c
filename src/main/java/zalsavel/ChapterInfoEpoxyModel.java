/*
 * Builds a chapter info row for an Epoxy controller, with chained setters filling title, update
 * time, label and click listener in the base ChapterItemModel. The layout is
 * item_info_chapter_info, bound through a ChapterItemModel.ChapterItemHolder. addTo has Epoxy
 * record the model's hashCode, and handlePreBind and handlePostBind compare against that record.
 * Together they make equals and hashCode the definition of which edits count as changes.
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
import com.zalsavel.mangarock.android.app.R;

/**
 * Epoxy model for a chapter info row with title, update time and label. Setters call
 * onMutation before storing, so values are set before the model is added.
 */
public final class ChapterInfoEpoxyModel
        extends ChapterItemModel
        implements GeneratedModel {

    /**
     * The four Epoxy listener fields enter equals and hashCode only by whether each is null.
     */
    private OnModelBoundListener boundListener;
    private OnModelVisibilityChangedListener visibilityStateChangedListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityChangedListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyController, Object o, int position) {
        // Throws if hashCode differs from the value recorded when the model was added, catching
        // edits made between adding and binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Delegates to the base id and returns this, so calls can chain.
        super.id(id);
        return (EpoxyModel)this;
    }

    /**
     * The title is stored as the chapter name and read back through getChapterName in equals,
     * hashCode and toString.
     */
    public final ChapterInfoEpoxyModel title(String title) {
        this.onMutation();
        super.setChapterName(title);
        return this;
    }

    /**
     * Stored in the base as the update time and compared by value in equals.
     */
    public final ChapterInfoEpoxyModel updateAt(String updateAt) {
        this.onMutation();
        super.setUpdateAt(updateAt);
        return this;
    }

    /**
     * The label is stored through setState on the base model.
     */
    public final ChapterInfoEpoxyModel type(ChapterLabel type) {
        this.onMutation();
        super.setState(type);
        return this;
    }

    /**
     * Only whether a listener is set takes part in equals, so swapping one non-null listener for
     * another does not count as a change.
     */
    public final ChapterInfoEpoxyModel clickListener(View.OnClickListener listener) {
        this.onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public final void unbind(Object viewHolder) {
        // The cast fails with ClassCastException for a holder of another type before the base
        // unbind runs.
        ChapterItemModel.ChapterItemHolder holder = (ChapterItemModel.ChapterItemHolder)viewHolder;
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return (EpoxyModel)this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return (EpoxyModel)this;
    }

    /**
     * Passes the text to id, not to the title, and unlike the setters above it skips onMutation.
     */
    public final ChapterInfoEpoxyModel titleText(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public final void handlePostBind(Object viewHolder, int position) {
        ChapterItemModel.ChapterItemHolder holder = (ChapterItemModel.ChapterItemHolder)viewHolder;
        // Checks again after bind, so a bind that edits this model's fields fails at once.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return (EpoxyHolder)(new ChapterItemModel.ChapterItemHolder());
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_chapter_info;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Base add first, then the debug record that keeps the hash later checked in handlePreBind
        // and handlePostBind.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o == this) {
            return true;
        } else if (!(o instanceof ChapterInfoEpoxyModel)) {
            return result;
        } else if (!super.equals(o)) {
            return result;
        } else {
            ChapterInfoEpoxyModel other = (ChapterInfoEpoxyModel)o;
            // Strings and the label compare by value, with null equal only to null; listeners
            // compare only by presence. Example: two models with title "Ch 1", the same update
            // time and label, and different non-null click listeners are equal.
            return (this.boundListener == null) == (other.boundListener == null) && (this.unboundListener == null) == (other.unboundListener == null) && (this.visibilityChangedListener == null) == (other.visibilityChangedListener == null) && (this.visibilityStateChangedListener == null) == (other.visibilityStateChangedListener == null) && (this.getChapterName() != null?this.getChapterName().equals(other.getChapterName()):other.getChapterName() == null) && (this.getUpdateAt() != null?this.getUpdateAt().equals(other.getUpdateAt()):other.getUpdateAt() == null) && (this.getState() != null?this.getState().equals(other.getState()):other.getState() == null) && this.getClickListener() == null == (other.getClickListener() == null);
        }
    }

    @Override
    public final int hashCode() {
        // Mirrors equals field by field. With all four Epoxy listeners null, the first four steps
        // just multiply super.hashCode() by 31^4 = 923521; int overflow wraps silently.
        int hash = super.hashCode();
        hash = hash * 31 + (boundListener != null?1:0);
        hash = hash * 31 + (unboundListener != null?1:0);
        hash = hash * 31 + (visibilityChangedListener != null?1:0);
        hash = hash * 31 + (visibilityStateChangedListener != null?1:0);
        hash = hash * 31 + (this.getChapterName() != null?this.getChapterName().hashCode():0);
        hash = hash * 31 + (this.getUpdateAt() != null?this.getUpdateAt().hashCode():0);
        hash = hash * 31 + (this.getState() != null?this.getState().hashCode():0);
        hash = hash * 31 + (this.getClickListener() == null?0:1);
        return hash;
    }

    @Override
    public final String toString() {
        // StringBuilder writes null fields as "null"; the base toString is appended after the
        // closing brace.
        StringBuilder builder = (new StringBuilder()).append("ChapterInfoEpoxyHolder_{title=").append(this.getChapterName()).append(", updateAt=").append(this.getUpdateAt()).append(", type=").append(this.getState()).append("}");
        return builder.append(super.toString()).toString();
    }

    public ChapterInfoEpoxyModel() {
    }
}
