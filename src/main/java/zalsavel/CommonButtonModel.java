/*
 * Builder-style Epoxy model for a single text button, laid out with item_info_common_button.
 * Binding is inherited from ViewAllModel, which writes the text into the label view and attaches
 * the click listener to the button view. addTo records the model's state for the pre-bind and
 * post-bind checks. equals and hashCode decide when Epoxy's diffing treats the button as changed.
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
public final class CommonButtonModel extends ViewAllModel implements GeneratedModel {
  
  private OnModelBoundListener<CommonButtonModel, ViewAllModel.ViewAllHolder> boundCallback;
  
  private OnModelUnboundListener<CommonButtonModel, ViewAllModel.ViewAllHolder> unboundCallback;
  
  private OnModelVisibilityStateChangedListener<CommonButtonModel, ViewAllModel.ViewAllHolder> visibilityStateCallback;
  
  private OnModelVisibilityChangedListener<CommonButtonModel, ViewAllModel.ViewAllHolder> visibilityCallback;
  
  public final CommonButtonModel text(String text) {
    // onMutation comes before the change so Epoxy can refuse it once the model is in a controller;
    // clickListener below follows the same order.
    onMutation();
    super.setText(text);
    return this;
  }
  
  public final CommonButtonModel clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }
  
  /**
   * ids and idKey only set the id, through Epoxy's numeric or string overloads, and skip
   * onMutation.
   */
  public final CommonButtonModel ids(Number... numbers) {
    super.id(numbers);
    return this;
  }
  
  public final CommonButtonModel idKey(CharSequence key) {
    super.id(key);
    return this;
  }
  
  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_common_button;
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    // Throws, naming the position, if the model's hash differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public final void handlePostBind(Object holder, int position) {
    // Repeats the check after bind to catch changes made during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public final ViewAllModel.ViewAllHolder createNewHolder() {
    // Returns the concrete ViewAllHolder, the type ViewAllModel.bind expects.
    return new ViewAllModel.ViewAllHolder();
  }
  
  @Override
  public final void addTo(EpoxyController controller) {
    // The model is added before addWithDebugValidation records its hash, so changes made after
    // this call trip the bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  @Override
  public final void unbind(ViewAllModel.ViewAllHolder holder) {
    super.unbind((ViewAllModel.ViewAllHolder) holder);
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
    if (!(o instanceof CommonButtonModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    final CommonButtonModel that = (CommonButtonModel) o;
    
    // Listeners compare only as set or unset, so a new listener instance alone does not make Epoxy
    // rebind the button; text compares by value, null-safe on both sides.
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
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Text adds its String hash and each listener adds 1 when set; with text null and only
    // clickListener set, the last two steps add 0 and then 1.
    int result = super.hashCode();
    result = 31 * result + (boundCallback != null ? 1 : 0);
    result = 31 * result + (unboundCallback != null ? 1 : 0);
    result = 31 * result + (visibilityStateCallback != null ? 1 : 0);
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // Prints the text under the key title; listeners are left out.
    return "ChapterCommonButtonEpoxyHolder_{"
        + "title=" + getText()
        + "}"
        + super.toString();
  }
  
  @Override
  public final EpoxyModel id(Number[] numbers) {
    super.id(numbers);
    return this;
  }
}
