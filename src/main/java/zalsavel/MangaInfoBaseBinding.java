/*
 * Exposes five views of an info layout as final public fields set once by a subclass constructor:
 * a header view, two LinearLayouts and two TextViews. The super call reserves zero observable
 * fields, so nothing here is watched for changes.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MangaInfoBaseBinding extends ViewDataBinding {
  public final View header;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final LinearLayout detailLayout;

  public final TextView subtitleText;

  protected MangaInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View header, LinearLayout contentLayout, TextView titleText, LinearLayout detailLayout,
      TextView subtitleText) {
    super(bindingComponent, root, 0);
    this.header = header;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.detailLayout = detailLayout;
    this.subtitleText = subtitleText;
  }
}
