/*
 * Produces the main chapter header row for an Epoxy controller, on the
 * item_info_chapter_main_title layout with a DownloadHolder. The clear-updates flag, the download
 * click listener and the two menu runnables end up in ChapterDownloadModelBase, whose bind wires
 * them to the buttons. After addTo records the model's hash, handlePreBind and handlePostBind
 * compare it again. Only the fields that equals and hashCode cover are seen as changes.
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
 * Epoxy model for the main chapter header. Its builder setters fill ChapterDownloadModelBase's
 * fields and call onMutation first.
 */
public final class ChapterMainHeaderEpoxyModel
        extends ChapterDownloadModelBase
        implements GeneratedModel {

    /**
     * Epoxy listener fields, counted only by whether each is null in equals and hashCode.
     */
    private OnModelBoundListener boundListener;
    private OnModelVisibilityChangedListener visibilityStateChangedListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityChangedListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyController, Object o, int position) {
        // Fails if the hash differs from the one recorded at add time.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return (EpoxyModel)this;
    }

    /**
     * Decides, when the overflow menu opens, whether the clear-update item shows; compared by
     * value in equals.
     */
    public final ChapterMainHeaderEpoxyModel canClearUpdates(boolean canClearUpdates) {
        this.onMutation();
        super.setCanClearUpdates(canClearUpdates);
        return this;
    }

    public final ChapterMainHeaderEpoxyModel clickListener(View.OnClickListener listener) {
        this.onMutation();
        super.setClickListener(listener);
        return this;
    }

    /**
     * Run by the overflow menu's mark-as item; only its presence counts in equals, so replacing it
     * with another non-null runnable is not seen as a change.
     */
    public final ChapterMainHeaderEpoxyModel markAs(Runnable runnable) {
        this.onMutation();
        super.setMarkAsRunnable(runnable);
        return this;
    }

    /**
     * Run by the clear-update item, with the same presence-only comparison.
     */
    public final ChapterMainHeaderEpoxyModel clearUpdate(Runnable runnable) {
        this.onMutation();
        super.setClearUpdateRunnable(runnable);
        return this;
    }

    @Override
    public final void unbind(Object viewHolder) {
        ChapterDownloadModelBase.DownloadHolder holder = (ChapterDownloadModelBase.DownloadHolder)viewHolder;
        // Cast first, so a wrong holder type fails before the base unbind.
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
     * Varargs form that forwards to id(Number[]) and returns this typed model for chaining.
     */
    public final ChapterMainHeaderEpoxyModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final void handlePostBind(Object viewHolder, int position) {
        ChapterDownloadModelBase.DownloadHolder holder = (ChapterDownloadModelBase.DownloadHolder)viewHolder;
        // Runs after bind, so edits made during binding surface here.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return (EpoxyHolder)(new ChapterDownloadModelBase.DownloadHolder());
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_chapter_main_title;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Base add comes first; addWithDebugValidation then records the state checked at bind.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o == this) {
            return true;
        } else if (!(o instanceof ChapterMainHeaderEpoxyModel)) {
            return result;
        } else if (!super.equals(o)) {
            return result;
        } else {
            ChapterMainHeaderEpoxyModel other = (ChapterMainHeaderEpoxyModel)o;
            // canClearUpdates compares by value; the listener and both runnables compare only by
            // whether each is set. Example: two headers with canClearUpdates true and different
            // non-null markAs runnables are equal.
            return (this.boundListener == null) == (other.boundListener == null) && (this.unboundListener == null) == (other.unboundListener == null) && (this.visibilityChangedListener == null) == (other.visibilityChangedListener == null) && (this.visibilityStateChangedListener == null) == (other.visibilityStateChangedListener == null) && this.isCanClearUpdates() == other.isCanClearUpdates() && this.getClickListener() == null == (other.getClickListener() == null) && this.getMarkAsRunnable() == null == (other.getMarkAsRunnable() == null) && this.getClearUpdateRunnable() == null == (other.getClearUpdateRunnable() == null);
        }
    }

    @Override
    public final int hashCode() {
        // Covers the same fields as equals. If canClearUpdates is true and the listener and
        // runnables are null, the last four steps turn the running value h into h*923521 + 29791,
        // that is h*31^4 + 31^3.
        int hash = super.hashCode();
        hash = hash * 31 + (boundListener != null?1:0);
        hash = hash * 31 + (unboundListener != null?1:0);
        hash = hash * 31 + (visibilityChangedListener != null?1:0);
        hash = hash * 31 + (visibilityStateChangedListener != null?1:0);
        hash = hash * 31 + (isCanClearUpdates()?1:0);
        hash = hash * 31 + (this.getClickListener() == null?0:1);
        hash = hash * 31 + (this.getMarkAsRunnable() == null?0:1);
        hash = hash * 31 + (this.getClearUpdateRunnable() == null?0:1);
        return hash;
    }

    @Override
    public final String toString() {
        // Only canClearUpdates is printed; the listener and runnables are left out, and the base
        // toString follows.
        StringBuilder builder = (new StringBuilder()).append("ChapterMainHeaderEpoxyHolder_{canClearUpdates=").append(this.isCanClearUpdates()).append("}");
        return builder.append(super.toString()).toString();
    }

    public ChapterMainHeaderEpoxyModel() {
    }

}
