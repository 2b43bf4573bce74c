/*
 * Builds a chapter row for the item_info_chapter_no_read layout. Chained setters store the name,
 * new-chapter flag, read flag and click listener in ChapterNoReadModelBase, whose bind pushes them
 * onto the row's ChapterListItem. Epoxy's add-time record and the pre- and post-bind checks rely
 * on equals and hashCode. Those two methods therefore define which edits count as changes.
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
 * Epoxy model for a chapter row in the no-read layout. Every property setter calls onMutation
 * before storing, so values are set before the model is added to a controller.
 */
public final class ChapterNoReadEpoxyModel
        extends ChapterNoReadModelBase
        implements GeneratedModel {

    /**
     * Only whether each of these is null enters equals and hashCode.
     */
    private OnModelBoundListener boundListener;
    private OnModelVisibilityChangedListener visibilityStateChangedListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityChangedListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyController, Object o, int position) {
        // Compares the current hash with the add-time record and throws on a mismatch.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return (EpoxyModel)this;
    }

    /**
     * Compared by value in equals, with null equal only to null.
     */
    public final ChapterNoReadEpoxyModel chapterName(String chapterName) {
        this.onMutation();
        super.setChapterName(chapterName);
        return this;
    }

    /**
     * Becomes the view's new-chapter flag at bind.
     */
    public final ChapterNoReadEpoxyModel newChapter(boolean newChapter) {
        this.onMutation();
        super.setNewChapter(newChapter);
        return this;
    }

    /**
     * Stored as read; bind passes the inverse to the view as its unread flag.
     */
    public final ChapterNoReadEpoxyModel read(boolean read) {
        this.onMutation();
        super.setRead(read);
        return this;
    }

    /**
     * Only presence counts in equals, so a new non-null listener does not register as a change.
     */
    public final ChapterNoReadEpoxyModel clickListener(View.OnClickListener listener) {
        this.onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public final void unbind(Object viewHolder) {
        // The cast fails for a holder of another type before the base unbind runs.
        ChapterNoReadModelBase.ChapterNoReadHolder holder = (ChapterNoReadModelBase.ChapterNoReadHolder)viewHolder;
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
     * Varargs form of id(Number[]), returning this typed model so setters can chain after it.
     */
    public final ChapterNoReadEpoxyModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final void handlePostBind(Object viewHolder, int position) {
        ChapterNoReadModelBase.ChapterNoReadHolder holder = (ChapterNoReadModelBase.ChapterNoReadHolder)viewHolder;
        // Catches edits made to this model during bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return (EpoxyHolder)(new ChapterNoReadModelBase.ChapterNoReadHolder());
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_chapter_no_read;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // addTo first, then the debug record used by the two bind checks.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o == this) {
            return true;
        } else if (!(o instanceof ChapterNoReadEpoxyModel)) {
            return result;
        } else if (!super.equals(o)) {
            return result;
        } else {
            ChapterNoReadEpoxyModel other = (ChapterNoReadEpoxyModel)o;
            // Two rows named "Ch 2" with the same flags and different non-null listeners are
            // equal; a null name matches only another null name.
            return (this.boundListener == null) == (other.boundListener == null) && (this.unboundListener == null) == (other.unboundListener == null) && (this.visibilityChangedListener == null) == (other.visibilityChangedListener == null) && (this.visibilityStateChangedListener == null) == (other.visibilityStateChangedListener == null) && (this.getChapterName() != null?this.getChapterName().equals(other.getChapterName()):other.getChapterName() == null) && this.isNewChapter() == other.isNewChapter() && this.isRead() == other.isRead() && this.getClickListener() == null == (other.getClickListener() == null);
        }
    }

    @Override
    public final int hashCode() {
        // Example: name null, newChapter true, read false, listener set; the last four steps turn
        // the running value h into h*923521 + 962.
        int hash = super.hashCode();
        hash = hash * 31 + (boundListener != null?1:0);
        hash = hash * 31 + (unboundListener != null?1:0);
        hash = hash * 31 + (visibilityChangedListener != null?1:0);
        hash = hash * 31 + (visibilityStateChangedListener != null?1:0);
        hash = hash * 31 + (this.getChapterName() != null?this.getChapterName().hashCode():0);
        hash = hash * 31 + (isNewChapter()?1:0);
        hash = hash * 31 + (isRead()?1:0);
        hash = hash * 31 + (this.getClickListener() == null?0:1);
        return hash;
    }

    @Override
    public final String toString() {
        // Prints the name and both flags; the listener is left out, and the base toString follows
        // the brace.
        StringBuilder builder = (new StringBuilder()).append("ChapterNoReadEpoxyHolder_{chapterName=").append(this.getChapterName()).append(", newChapter=").append(this.isNewChapter()).append(", read=").append(this.isRead()).append("}");
        return builder.append(super.toString()).toString();
    }

    public ChapterNoReadEpoxyModel() {
    }
}
