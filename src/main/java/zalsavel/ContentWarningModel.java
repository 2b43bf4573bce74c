/*
 * Builder-style Epoxy model for the content-warning row, laid out with
 * item_info_content_warning_buttons and bound by ContentWarningBaseModel through a
 * ContentWarningHolder. Setters delegate to the base class and return this, so calls chain. addTo
 * records the model's state, and the pre-bind and post-bind hooks throw if that state changed
 * afterwards. equals and hashCode drive Epoxy's diffing of the row.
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
public final class ContentWarningModel extends ContentWarningBaseModel implements GeneratedModel {
  
  private OnModelBoundListener boundCallback;
  
  private OnModelUnboundListener unboundCallback;
  
  private OnModelVisibilityStateChangedListener visibilityStateCallback;
  
  private OnModelVisibilityChangedListener visibilityCallback;
  
  /**
   * idKey only sets the id and, unlike the setters below, skips onMutation.
   */
  public final ContentWarningModel idKey(CharSequence key) {
    super.id(key);
    return this;
  }
  
  public final ContentWarningModel verifyAgeClickListener(View.OnClickListener
      verifyAgeClickListener) {
    // onMutation comes before the change so Epoxy can reject it once the model has been added to a
    // controller.
    onMutation();
    super.setVerifyAgeClickListener(verifyAgeClickListener);
    return this;
  }
  
  public final ContentWarningModel webClickListener(View.OnClickListener onWebClickListener) {
    onMutation();
    super.setWebClickListener(onWebClickListener);
    return this;
  }
  
  public final ContentWarningModel text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }
  
  /**
   * false hides the verify-age button with GONE on the next bind.
   */
  public final ContentWarningModel adultMoreVisible(boolean adultMoreVisible) {
    onMutation();
    super.setAdultMoreVisible(adultMoreVisible);
    return this;
  }
  
  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_content_warning_buttons;
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    // Compares the current hash with the one recorded in addTo and throws, naming the position, if
    // they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public final void handlePostBind(Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public final EpoxyHolder createNewHolder() {
    return new ContentWarningBaseModel.ContentWarningHolder();
  }
  
  @Override
  public final void addTo(EpoxyController controller) {
    // The model is added before addWithDebugValidation records its hash, so state set after this
    // call trips the bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * The holder must be the ContentWarningHolder from createNewHolder, or the cast throws
   * ClassCastException.
   */
  @Override
  public final void unbind(Object holder) {
    super.unbind((ContentWarningBaseModel.ContentWarningHolder) holder);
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
  public final EpoxyModel id(Number[] numbers) {
    super.id(numbers);
    return this;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContentWarningModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    final ContentWarningModel that = (ContentWarningModel) o;
    
    // Listeners count only as set or unset, so two models with different non-null listeners are
    // equal and a new listener alone does not make Epoxy rebind the row.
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
    if ((getVerifyAgeClickListener() == null) != (that.getVerifyAgeClickListener() == null)) {
      return false;
    }
    if ((getWebClickListener() == null) != (that.getWebClickListener() == null)) {
      return false;
    }
    // Text compares with equals, null-safe on both sides; the visibility flag compares directly.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (isAdultMoreVisible() != that.isAdultMoreVisible()) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Uses the same fields as equals in the same order, each listener adding 1 when set;
    // adultMoreVisible true versus false changes only the last step, by 1.
    int result = super.hashCode();
    result = 31 * result + (boundCallback != null ? 1 : 0);
    result = 31 * result + (unboundCallback != null ? 1 : 0);
    result = 31 * result + (visibilityStateCallback != null ? 1 : 0);
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + (getVerifyAgeClickListener() != null ? 1 : 0);
    result = 31 * result + (getWebClickListener() != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (isAdultMoreVisible() ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // Prints the text under textViewOnWeb together with the flag; listeners are left out.
    return "ContentWarningEpoxyHolder_{"
        + "textViewOnWeb=" + getText()
        + ", adultMoreVisible=" + isAdultMoreVisible()
        + "}"
        + super.toString();
  }
}
