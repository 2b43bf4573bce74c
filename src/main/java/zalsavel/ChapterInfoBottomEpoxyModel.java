/*
 * Supplies Epoxy with the chapter info footer model. It provides id setters that return the model,
 * an info setter, the layout resource and holder creation. It also defines equals and hashCode
 * over the info text and over whether each listener is set. Epoxy uses equals and hashCode to diff
 * models. Through the pre- and post-bind checks it also uses them to detect models changed after
 * being added to a controller. Binding is left to ChapterInfoBottomModel, which fills the holder's
 * text view.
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
import com.zalsavel.mangarock.android.app.R;

public final class ChapterInfoBottomEpoxyModel extends ChapterInfoBottomModel
    implements
    GeneratedModel {
  private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final Object holder, final int position) {
    // Epoxy compares the model's current state with the state recorded when it was added, and
    // fails with this message if a setter such as info ran in between.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(final Object holder, int position) {
    // Repeats the comparison after binding, catching changes made by bind itself.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  public void onBindHolder(Object holder) {
    // Casts to the chapter info holder and delegates to the parent's bind, which sets the text and
    // icon.
    super.bind((ChapterInfoBottomModel.ChapterInfoBottomHolder) holder);
  }

  @Override
  public EpoxyHolder createNewHolder() {
    // Creates a fresh holder for each view; its tvBottomInfo delegate is built from the
    // R.id.tvBottomInfo id.
    return new ChapterInfoBottomModel.ChapterInfoBottomHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, which the bind checks and onMutation
    // compare against.
    addWithDebugValidation(controller);
  }

  public ChapterInfoBottomEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.item_info_chapter_info_bottom;
  }

  public ChapterInfoBottomEpoxyModel info(String info) {
    // onMutation must run before the field changes so Epoxy can reject edits to a model that is
    // already added.
    onMutation();
    super.setInfo(info);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChapterInfoBottomEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    ChapterInfoBottomEpoxyModel that = (ChapterInfoBottomEpoxyModel) o;
    // Listeners count only by whether they are set, matching hashCode, which adds 1 or 0 for each
    // one.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getInfo() != null ? !getInfo().equals(that.getInfo()) : that.getInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getInfo() != null ? getInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChapterInfoBottomEpoxyHolder_{"
    + "info=" + getInfo()
    + "}"
     + super.toString();
  }
}
