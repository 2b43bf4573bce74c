/*
 * Builder-style Epoxy model for a read-chapter row, laid out with item_info_chapter_read and bound
 * through a ChapterItemHolder. Each setter delegates to ChapterItemModel2 and returns this, so
 * calls chain. addTo records the model's state, and the pre-bind and post-bind hooks check it
 * against that record. equals and hashCode decide when Epoxy's diffing treats the row as changed.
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

@SuppressWarnings("ALL")
public final class ChapterReadModel extends ChapterItemModel2 implements GeneratedModel {
  
  private OnModelBoundListener boundCallback;
  
  private OnModelUnboundListener unboundCallback;
  
  private OnModelVisibilityStateChangedListener visibilityStateCallback;
  
  private OnModelVisibilityChangedListener visibilityCallback;
  
  /**
   * onMutation runs before the change so Epoxy can reject it if the model has already been added
   * to a controller.
   */
  public final ChapterReadModel clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }
  
  public final ChapterReadModel chapterName(String chapterName) {
    onMutation();
    super.setChapterName(chapterName);
    return this;
  }
  
  /**
   * The builder name differs from the stored property: shouldShowIndicator sets newChapter, read
   * back by isNewChapter, and type below sets state.
   */
  public final ChapterReadModel shouldShowIndicator(boolean shouldShowIndicator) {
    onMutation();
    super.setNewChapter(shouldShowIndicator);
    return this;
  }
  
  public final ChapterReadModel read(boolean read) {
    onMutation();
    super.setRead(read);
    return this;
  }
  
  public final ChapterReadModel type(ChapterLabel type) {
    onMutation();
    super.setState(type);
    return this;
  }
  
  /**
   * Forwards to Epoxy's id(Number...), which folds the numbers into one id; unlike the setters it
   * does not call onMutation.
   */
  public final ChapterReadModel ids(Number... numbers) {
    super.id(numbers);
    return this;
  }
  
  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_chapter_read;
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    // Throws, naming the position, if the model's hash no longer matches the one recorded when it
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public final void handlePostBind(Object holder, int position) {
    // Same check after bind, catching changes made during the bind call itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public final EpoxyHolder createNewHolder() {
    return new ChapterItemModel2.ChapterItemHolder();
  }
  
  @Override
  public final void addTo(EpoxyController controller) {
    // The model is added first, then addWithDebugValidation records its current hash for the bind
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * The holder must be the ChapterItemHolder made by createNewHolder, or the cast throws
   * ClassCastException.
   */
  @Override
  public final void unbind(Object holder) {
    super.unbind((ChapterItemModel2.ChapterItemHolder) holder);
  }
  
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChapterReadModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChapterReadModel that = (ChapterReadModel) o;
    // Callbacks and the click listener compare only by whether they are set, so replacing one
    // listener instance with another leaves the models equal and Epoxy sees no change.
    if ((boundCallback == null) != (that.boundCallback == null)) {
      return false;
    }
    if ((unboundCallback == null) != (that.unboundCallback == null)) {
      return false;
    }
    if ((visibilityStateCallback == null) != (that.visibilityStateCallback == null)) {
      return false;
    }
    if ((visibilityCallback == null) != (that.visibilityCallback == null)) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // chapterName and state compare by value, with null handled on either side.
    if (getChapterName() != null ? !getChapterName().equals(that.getChapterName()) : that.getChapterName() != null) {
      return false;
    }
    if (isNewChapter() != that.isNewChapter()) {
      return false;
    }
    if (isRead() != that.isRead()) {
      return false;
    }
    if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Mixes the same fields as equals in the same order, so equal models hash alike; two models
    // differing only in read differ by 1 after the read step and by 31 after the state step.
    int result = super.hashCode();
    result = 31 * result + (boundCallback != null ? 1 : 0);
    result = 31 * result + (unboundCallback != null ? 1 : 0);
    result = 31 * result + (visibilityStateCallback != null ? 1 : 0);
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getChapterName() != null ? getChapterName().hashCode() : 0);
    result = 31 * result + (isNewChapter() ? 1 : 0);
    result = 31 * result + (isRead() ? 1 : 0);
    result = 31 * result + (getState() != null ? getState().hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // The keys shouldShowIndicator and type print isNewChapter and getState, following the builder
    // names.
    return "ChapterReadEpoxyHolder_{"
        + "chapterName=" + getChapterName()
        + ", shouldShowIndicator=" + isNewChapter()
        + ", read=" + isRead()
        + ", type=" + getState()
        + "}"
        + super.toString();
  }
  
  @Override
  public final EpoxyModel id(Number[] numbers) {
    super.id(numbers);
    return this;
  }
}
