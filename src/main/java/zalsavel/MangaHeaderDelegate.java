/*
 * Supplies the manga header row for a sectioned list and inflates its layout into a
 * MangaCustomHeaderHolder.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.viewer.yml.MangaCustomHeaderHolder;

public final class MangaHeaderDelegate extends SectionViewFactory {
    public MangaHeaderDelegate(Context context) {
        // The thumbnail height dimension, converted to whole pixels, is passed to the superclass.
        super(context.getResources().getDimensionPixelOffset(com.zalsavel.mangarock.android.app.R.dimen.manga_info_thumbnail_height));
    }

    @Override
    public final ItemViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the layout parameters of the layout's root are not
        // applied here.
        return new MangaCustomHeaderHolder(View.inflate(context, com.zalsavel.mangarock.android.app.R.layout.v3_item_might_like_header_holder, null));
    }
}
