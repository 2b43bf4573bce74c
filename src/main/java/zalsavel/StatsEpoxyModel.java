/*
 * Supplies Epoxy with the stats item model. It provides fluent setters for rank and read count, id
 * setters that return the model, and the item_info_stats layout. Its equals and hashCode cover
 * rank, read count and whether each listener is set. Epoxy uses these to diff models and to check,
 * before and after bind, that the model was not changed after being added to a controller. Drawing
 * is left to StatsItem's bind.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.app.R;

public final class StatsEpoxyModel extends StatsItem
    implements
    GeneratedModel {
  /**
   * The four listener fields take part in equals and hashCode only through whether they are null.
   */
  private OnModelBoundListener<StatsEpoxyModel, StatsItem.StatsHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<StatsEpoxyModel, StatsItem.StatsHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<StatsEpoxyModel, StatsItem.StatsHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<StatsEpoxyModel, StatsItem.StatsHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final Object holder, final int position) {
    // Fails with this message if rank or read count changed between adding the model and binding
    // it.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public void onBindHolder(Object holder) {
    // Casts the holder to StatsHolder and uses StatsItem's bind to fill it.
    super.bind((StatsItem.StatsHolder) holder);
  }

  @Override
  public void handlePostBind(final Object holder, int position) {
    // Repeats the check after binding to catch changes made during bind.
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

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added; the bind checks and onMutation compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(StatsItem.StatsHolder holder) {
    super.bind(holder);
  }

  public StatsEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.item_info_stats;
  }

  /**
   * Sets the rank to display
   */
  public StatsEpoxyModel rank(Integer rank) {
    // onMutation must come before the change so Epoxy can reject edits to a model already added;
    // rank may be null.
    onMutation();
    super.setRank(rank);
    return this;
  }

  /**
   * Sets the read count to display
   */
  public StatsEpoxyModel readCount(Long readCount) {
    // Uses the same mutation guard as rank; a null read count is kept and compared as null in
    // equals.
    onMutation();
    super.setReadCount(readCount);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StatsEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    StatsEpoxyModel that = (StatsEpoxyModel) o;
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
    // Boxed values are compared with equals, so two models with rank 5 match even when the Integer
    // objects differ, and null matches only null.
    if (getRank() != null ? !getRank().equals(that.getRank()) : that.getRank() != null) {
      return false;
    }
    if (getReadCount() != null ? !getReadCount().equals(that.getReadCount()) : that.getReadCount() != null) {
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
    // Each field folds in as 31 * result plus its hash, with null counting as 0, which keeps
    // hashCode consistent with equals.
    result = 31 * result + (getRank() != null ? getRank().hashCode() : 0);
    result = 31 * result + (getReadCount() != null ? getReadCount().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StatsEpoxyHolder_{"
    + "rank=" + getRank()
    + ", read=" + getReadCount()
    + "}"
     + super.toString();
  }
}
