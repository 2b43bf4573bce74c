/*
 * Abstract binding base exposing a list layout's RecyclerView, divider, title and subtitle as
 * final public fields, set once by a subclass through the protected constructor.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

@SuppressWarnings("unused")
public abstract class RecyclerListBindingBase extends ViewDataBinding {
  public final View dividerView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  /**
   * Argument order is recycler view, divider, title, subtitle; title and subtitle share a type, so
   * swapping them compiles but binds the wrong views.
   */
  protected RecyclerListBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView recyclerView, View dividerView,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
