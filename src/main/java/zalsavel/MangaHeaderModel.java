/*
 * Epoxy model for the manga info header, built on MangaHeaderItem and given the hosting
 * MangaInfoFragment when constructed. Each chainable setter calls onMutation and then writes one
 * header property: the title, two image URLs, the author and status subtitles, the chapter count
 * text, the thumbnail top margin, the cover height and two click actions. equals, hashCode and
 * toString cover these properties. addTo records the hash that the pre- and post-bind hooks
 * verify, so every setter call must come before the model is added.
 */
package zalsavel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;

public final class MangaHeaderModel extends MangaHeaderItem implements GeneratedModel {
    /**
     * Listener fields, compared and hashed only by whether they are null.
     */
    private OnModelVisibilityStateChangedListener<MangaHeaderModel, DataBindingEpoxyModel.DataBindingHolder> numOfChapterChanged;

    private OnModelUnboundListener<MangaHeaderModel, DataBindingEpoxyModel.DataBindingHolder> statusChanged;

    private OnModelBoundListener<MangaHeaderModel, DataBindingEpoxyModel.DataBindingHolder> nameChanged;

    private OnModelVisibilityChangedListener<MangaHeaderModel, DataBindingEpoxyModel.DataBindingHolder> thumbnailMarginTopChanged;

    public MangaHeaderModel(MangaInfoFragment fragment) {
        // The fragment is handed to MangaHeaderItem and is not compared in this class's equals or
        // hashCode.
        super(fragment);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // With debug validation on, throws if any property changed between addTo and binding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_manga_header;
    }

    @Override
    public EpoxyModel id(long j) {
        // Returns EpoxyModel; use id(CharSequence) to keep the MangaHeaderModel type for chaining.
        super.id(j);
        return this;
    }


    @Override
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }


    @Override
    public void handlePostBind(Object obj, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Called after super.addTo to record the hash that the bind hooks compare.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public MangaHeaderModel name(String value) {
        onMutation();
        this.setTitle(value);
        return this;
    }


    /**
     * cover writes the thumb URL and thumbnail below writes the cover URL; toString keeps the same
     * pairing, labelling getThumbUrl as cover and getCoverUrl as thumbnail.
     */
    public MangaHeaderModel cover(String value) {
        onMutation();
        this.setThumbUrl(value);
        return this;
    }

    public MangaHeaderModel thumbnail(String value) {
        onMutation();
        this.setCoverUrl(value);
        return this;
    }

    /**
     * Stores the given text as the author subtitle.
     */
    public MangaHeaderModel authors(String subTitleAuthor) {
        onMutation();
        this.setSubTitleAuthor(subTitleAuthor);
        return this;
    }

    public MangaHeaderModel status(String value) {
        onMutation();
        this.setSubTitleStatus(value);
        return this;
    }

    public MangaHeaderModel numOfChapter(String value) {
        onMutation();
        this.setChapterCountText(value);
        return this;
    }

    /**
     * The margin and the height are plain ints, compared by value in equals and added straight
     * into hashCode.
     */
    public MangaHeaderModel thumbnailMarginTop(int value) {
        onMutation();
        this.setThumbTopMargin(value);
        return this;
    }

    public MangaHeaderModel coverHeight(int value) {
        onMutation();
        this.setCoverHeight(value);
        return this;
    }

    public MangaHeaderModel onCoverClick(Runnable value) {
        onMutation();
        this.setCoverClickAction(value);
        return this;
    }

    /**
     * onThumbnailClick stores the subtitle click action.
     */
    public MangaHeaderModel onThumbnailClick(Runnable value) {
        onMutation();
        this.setSubtitleClickAction(value);
        return this;
    }

    public MangaHeaderModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * The checks run in order and stop at the first difference; super.equals must pass before any
     * header field is looked at.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MangaHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MangaHeaderModel that = (MangaHeaderModel) o;
        if ((nameChanged == null) != (that.nameChanged == null)) {
            return false;
        } else if ((statusChanged == null) != (that.statusChanged == null)) {
            return false;
        } else if ((numOfChapterChanged == null) != (that.numOfChapterChanged == null)) {
            return false;
        } else if ((thumbnailMarginTopChanged == null) != (that.thumbnailMarginTopChanged == null)) {
            return false;
        } else if (getTitle() == null ? that.getTitle() != null : !getTitle().equals(that.getTitle())) {
            return false;
        } else if (getThumbUrl() == null ? that.getThumbUrl() != null : !getThumbUrl().equals(that.getThumbUrl())) {
            return false;
        } else if (getCoverUrl() == null ? that.getCoverUrl() != null : !getCoverUrl().equals(that.getCoverUrl())) {
            return false;
        } else if (getSubTitleAuthor() == null ? that.getSubTitleAuthor() != null : !getSubTitleAuthor().equals(that.getSubTitleAuthor())) {
            return false;
        } else if (getSubTitleStatus() == null ? that.getSubTitleStatus() != null : !getSubTitleStatus().equals(that.getSubTitleStatus())) {
            return false;
        } else if (getChapterCountText() == null ? that.getChapterCountText() != null : !getChapterCountText().equals(that.getChapterCountText())) {
            return false;
        } else if (getThumbTopMargin() != that.getThumbTopMargin()) {
            return false;
        } else if (getCoverHeight() != that.getCoverHeight()) {
            // A new Runnable passed on each rebuild leaves the models equal as long as both sides
            // have one, so diffing does not see a change.
            return false;
        } else if ((getCoverClickAction() == null) != (that.getCoverClickAction() == null)) {
            return false;
        } else if ((getSubtitleClickAction() == null) != (that.getSubtitleClickAction() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (nameChanged != null ? 1 : 0);
        result = 31 * result + (statusChanged != null ? 1 : 0);
        result = 31 * result + (numOfChapterChanged != null ? 1 : 0);
        result = 31 * result + (thumbnailMarginTopChanged != null ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
        result = 31 * result + (getCoverUrl() != null ? getCoverUrl().hashCode() : 0);
        result = 31 * result + (getSubTitleAuthor() != null ? getSubTitleAuthor().hashCode() : 0);
        result = 31 * result + (getSubTitleStatus() != null ? getSubTitleStatus().hashCode() : 0);
        result = 31 * result + (getChapterCountText() != null ? getChapterCountText().hashCode() : 0);
        // Ints are added as they are. A top margin of 24 contributes 24 times 31^3 = 714984 to the
        // result, because three more steps multiply by 31; overflow wraps silently.
        result = 31 * result + getThumbTopMargin();
        result = 31 * result + getCoverHeight();
        // Click actions add only 1 or 0, matching equals so that equal models get equal hashes.
        result = 31 * result + (getCoverClickAction() != null ? 1 : 0);
        result = 31 * result + (getSubtitleClickAction() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Click actions and listeners are left out of the string; only the data properties are
        // printed.
        builder.append("MangaHeaderEpoxyHolder_{");
        builder.append("name=").append(getTitle());
        builder.append(", cover=").append(getThumbUrl());
        builder.append(", thumbnail=").append(getCoverUrl());
        builder.append(", authors=").append(getSubTitleAuthor());
        builder.append(", status=").append(getSubTitleStatus());
        builder.append(", numOfChapter=").append(getChapterCountText());
        builder.append(", thumbnailMarginTop=").append(getThumbTopMargin());
        builder.append(", coverHeight=").append(getCoverHeight());
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

}
