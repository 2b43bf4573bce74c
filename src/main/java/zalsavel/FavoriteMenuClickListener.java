/*
 * Shows a themed popup menu, anchored on the tapped view, whose download action is handled by
 * DownloadMenuItemClickListener. That listener gets this row's holder, context, manga and list
 * source.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

final class FavoriteMenuClickListener implements View.OnClickListener {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;
    private final TargetedManga manga;
    private final String source;

    public FavoriteMenuClickListener(TargetedSeriesAdapter.TargetedViewHolder holder, TargetedManga manga, String source) {
        this.holder = holder;
        this.manga = manga;
        this.source = source;
    }

    @Override public final void onClick(View view) {
        // The context is read at tap time from the holder's current item view.
        Context context = holder.itemView.getContext();
        // The popup is built on the context returned by ThemeUtils.wrapWithTheme, not on the raw
        // row context.
        PopupMenu popupMenu = new PopupMenu(ThemeUtils.wrapWithTheme(context), view);
        popupMenu.inflate(R.menu.v3_menu_download_only);
        popupMenu.getMenu().findItem(R.id.action_download).setOnMenuItemClickListener(
                new DownloadMenuItemClickListener(holder, context, manga, source));
        popupMenu.show();
    }

}
