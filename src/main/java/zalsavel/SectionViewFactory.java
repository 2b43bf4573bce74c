/*
 * Supplies holders for one custom view type along with the fixed pixel height MangaListAdapter
 * reports for that type.
 */
package zalsavel;

import android.content.Context;
import android.view.ViewGroup;

@SuppressWarnings("rawtypes")
public abstract class SectionViewFactory<T extends GenericViewHolder> {
  protected int height;

  public SectionViewFactory(int height) {
    this.height = height;
  }

  public abstract T createViewHolder (Context context, ViewGroup parent);
}
