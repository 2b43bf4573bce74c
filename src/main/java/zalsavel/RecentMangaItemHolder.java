/*
 * View holder that runs the base binding, then shows a warning icon to the left of the title for
 * RecentItem2 rows flagged isForceUsed and removes the icon for unflagged ones. Padding is set
 * along with the drawable so the icon keeps its gap from the text.
 */
package zalsavel;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.MangaListItemHolder;

public final class RecentMangaItemHolder extends MangaListItemHolder {

    public RecentMangaItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindItem(Object itemData, boolean selected, boolean isResumed) {
        super.bindItem(itemData, selected, isResumed);
        // Items of other types keep whatever compound drawables the base binding left.
        if(itemData instanceof RecentItem2) {
            if(((RecentItem2) itemData).isForceUsed) {
                MangaListItem item = this.mMangaListItem;
                item.title.setCompoundDrawablePadding(item.getResources()
                        .getDimensionPixelOffset(com.zalsavel.mangarock.android.common_ui.R.dimen.common_8dp));
                item.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(item.getContext(),
                        com.zalsavel.mangarock.android.common_ui.R.drawable.vector_ic_force_used_warning), null,
                        null, null);
            } else {
                // Holders are reused, so both the padding and the drawable must be reset here;
                // otherwise a view that last showed a flagged row would keep the icon.
                MangaListItem item = this.mMangaListItem;
                item.title.setCompoundDrawablePadding(0);
                item.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }
    }
}
