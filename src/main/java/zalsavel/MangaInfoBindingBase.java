/*
 * Abstract binding base holding a root ConstraintLayout and a MangaInfoRecyclerView as final
 * public fields, set once by a subclass through the protected constructor; MangaInfoBinding2
 * supplies them from mapped slots 0 and 1.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView;

@SuppressWarnings("unused")
public abstract class MangaInfoBindingBase extends ViewDataBinding {
  public final MangaInfoRecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  protected MangaInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, MangaInfoRecyclerView recyclerView) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }
}
