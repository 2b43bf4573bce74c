/*
 * Exposes the sync icon view, the status text and the root CardView of the status card as public
 * final fields, set once by the subclass constructor. Zero observable fields are reserved because
 * the layout binds no variables.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class SyncStatusBindingBase extends ViewDataBinding {
  public final View syncIconView;

  public final AppCompatTextView syncStatusText;

  public final CardView cardView;

  protected SyncStatusBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View syncIconView, AppCompatTextView syncStatusText, CardView cardView) {
    super(bindingComponent, root, 0);
    this.syncIconView = syncIconView;
    this.syncStatusText = syncStatusText;
    this.cardView = cardView;
  }
}
