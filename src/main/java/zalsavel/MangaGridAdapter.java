/*
 * Gives a grid manga list its row heights and view holders for each section type, which is read
 * from each item's column field. Built-in types get fixed or grid-derived heights. Any other type
 * can be served by a SectionViewFactory registered through registerCustomHolder, which supplies
 * both the height and the holder.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.MangaGridItemHolder;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.SortHeaderItemHolder;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.UniversalSectionItemHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Grid manga list adapter
 */
public class MangaGridAdapter extends AdRecyclerAdapter<ItemClickListener> implements ScrollAdapter, SectionNamer {

    /**
     * Created on the first registration and null until then, so every lookup checks for null;
     * registering the same type again replaces the earlier factory.
     */
    private Map<Integer, SectionViewFactory> customHolderMap;

    public MangaGridAdapter(Context context, AdapterContext adapterContext, SelectionHolder selectionHolder) {
        super(context, adapterContext, selectionHolder);
    }

    public final void registerCustomHolder(int sectionType, SectionViewFactory viewFactory) {
        if (customHolderMap == null) {
            customHolderMap = new HashMap<>();
        }
        customHolderMap.put(sectionType, viewFactory);
    }

    @Override
    public final int getSectionType(int position) {
        return getItem(position).column;
    }

    @Override
    public int getViewHeight(int sectionType) {
        int height = 0;
        // Heights are dp values scaled by density and then truncated, e.g. type 1 at density 2.75
        // gives 69 × 2.75 = 189.75, so 189 px.
        float d = getContext().getResources().getDisplayMetrics().density;
        if (sectionType == 1) {
            height = (int) (69 * d);
        } else if (sectionType == 0) {
            height = (int) (51 * d);
        } else if (sectionType == -1) {
            height = (int) (24 * d);
        } else if (sectionType == -4) {
            height = (int) (50 * d);
        } else if (sectionType >> 10 == -2) {
            // section types in the -2 block; the low 10 bits select the item kind
            if ((sectionType & 0x3ff) == 6) {
                Resources resources = getContext().getResources();
                final int spacing = getHeaderHeight();
                final int availableWidth = resources.getDisplayMetrics().widthPixels - spacing;
                // The column count is availableWidth / (estimate + spacing) in integer math; item
                // width is availableWidth per column minus spacing. E.g. width 1080, spacing 12
                // and estimate 300 give 1068 / 312 = 3 columns and 1068 / 3 - 12 = 344 px; when no
                // column fits, the divisor is zero and this throws ArithmeticException.
                final int gridItemWidth = availableWidth / (availableWidth / (resources.getDimensionPixelSize(R.dimen.thumb_item_estimate_width) + spacing)) - spacing;
                // Keeps a 163/109 height-to-width ratio under integer division and adds 66 dp,
                // e.g. 344 × 163 / 109 = 514, plus 198 at density 3, gives 712.
                height = (int) (gridItemWidth * 163 / 109 + 66 * d);
            }
        } else if (sectionType == -3) {
            Resources resources = getContext().getResources();
            final int spacing = getHeaderHeight();
            final int availableWidth = resources.getDisplayMetrics().widthPixels - spacing;
            final int gridItemWidth = availableWidth / (availableWidth / (resources.getDimensionPixelSize(R.dimen.thumb_item_estimate_width) + spacing)) - spacing;
            height = (int) (gridItemWidth * 163 / 109 + 66 * d);
        } else if (customHolderMap != null) {
            SectionViewFactory factory = customHolderMap.get(sectionType);
            if (factory != null) {
                height = factory.height;
            }
        }
        return height;
    }

    @Override
    public int getHeaderHeight() {
        // The same spacing value feeds the grid-width arithmetic in getViewHeight.
        return getContext().getResources().getDimensionPixelOffset(R.dimen.thumb_item_spacing);
    }

    @Override
    public SelectableViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MangaGridItemHolder(inflater.inflate(R.layout.item_manga_grid, parent, false));
    }

    @Override
    public final HeaderViewHolder2 createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new UniversalSectionItemHolder(inflater.inflate(R.layout.item_header_text, parent, false));
    }

    @Override
    public final GenericViewHolder createCustomViewHolder(final LayoutInflater inflater, final ViewGroup parent, int viewType) {
        GenericViewHolder viewHolder = null;
        // Types 0 and 1 share the sort-header layout; this returns null for a type that is neither
        // of these nor registered.
        if (viewType == 0 || viewType == 1) {
            viewHolder = new SortHeaderItemHolder(inflater.inflate(R.layout.v3_item_sort_header, parent, false));
        } else if (customHolderMap != null) {
            SectionViewFactory factory = customHolderMap.get(viewType);
            if (factory != null) {
                viewHolder = factory.createViewHolder(getContext(), parent);
            }
        }
        return viewHolder;
    }

    @Override
    public final String getSectionName(int position) {
        ItemWrapper item = getItemData(position);
        String name = null;
        if (item != null) {
            // Returns null when the position has no data.
            name = item.title;
        }
        return name;
    }
}
