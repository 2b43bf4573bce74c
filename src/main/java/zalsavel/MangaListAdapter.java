/*
 * Recycler adapter for manga lists that builds row, header and sort-header holders and reports a
 * pixel height for each view type. Fixed view types use built-in layouts and dp sizes; any other
 * type is served by the SectionViewFactory registered for it, whose height field supplies its
 * size.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.MangaListItemHolder;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.SortHeaderItemHolder;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.UniversalSectionItemHolder;

import java.util.HashMap;
import java.util.Map;

public class MangaListAdapter extends AdRecyclerAdapter<ItemClickListener> implements ScrollAdapter,
    SectionNamer {

  private Map<Integer, SectionViewFactory> customViewFactories;

  public MangaListAdapter(final Context context, final AdapterContext data, SelectionHolder selectionHolder) {
    super(context, data, selectionHolder);
  }


  @Override
  public final int getSectionType(int index) {
    // Every position reports section type 0.
    return 0;
  }

  /**
   * The map is created on first registration, and registering a type again replaces its factory.
   * Factories for types 0 and 1 are never consulted, because both methods below handle those types
   * first.
   */
  public final void registerViewFactory(final int viewType, SectionViewFactory viewFactory) {
    if (customViewFactories == null) {
      customViewFactories = new HashMap<>();
    }
    customViewFactories.put(viewType, viewFactory);
  }

  @Override
  public SelectableViewHolder createItemViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
    return new MangaListItemHolder(inflater.inflate(R.layout.item_manga_list, parent, false));
  }

  @Override
  public HeaderViewHolder2 createHeaderViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
    return new UniversalSectionItemHolder(inflater.inflate(R.layout.item_header_text, parent, false));
  }

  @Override
  public GenericViewHolder createCustomViewHolder(final LayoutInflater inflater, final ViewGroup parent, int viewType) {
    GenericViewHolder holder = null;
    // An unregistered custom type yields a null holder.
    switch (viewType) {
      case 0:
      case 1:
        holder = new SortHeaderItemHolder(inflater.inflate(R.layout.v3_item_sort_header, parent, false));
        break;
      default:
        if (customViewFactories != null) {
          SectionViewFactory svf = customViewFactories.get(viewType);
          if (svf != null) {
            holder = svf.createViewHolder(getContext(), parent);
          }
        }
        break;
    }
    return holder;
  }

  @Override
  public int getViewHeight(int viewType) {
    int viewHeight = 0;
    // Heights are dp times screen density, truncated: with density 2.0, type 1 gives 138 px and
    // type -2 gives 800 px, while unregistered types give 0.
    float density = getContext().getResources().getDisplayMetrics().density;
    switch (viewType) {
      case -4:
        viewHeight = (int) (density * 50f);
        break;
      case -3:
        viewHeight = (int) (density * 100f);
        break;
      case -2:
        viewHeight = (int) (density * 400f);
        break;
      case -1:
        viewHeight = (int) (density * 24f);
        break;
      case 0:
        viewHeight = (int) (density * 51f);
        break;
      case 1:
        viewHeight = (int) (density * 69f);
        break;
      default:
        if (customViewFactories != null) {
          SectionViewFactory svf = customViewFactories.get(viewType);
          if (svf != null) {
            // Factory heights are used as given, without density scaling.
            viewHeight = svf.height;
          }
        }
        break;
    }
    return viewHeight;
  }

  @Override
  public int getHeaderHeight() {
    int viewPaddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.thumb_item_spacing);
    return viewPaddingLeft;
  }

  @Override
  public final String getSectionName(int position) {
    // The section name is the wrapped item's title, or null when there is no item at that
    // position.
    ItemWrapper item = getItemData(position);
    return item != null ? item.title : null;
  }


}
