/*
 * Adapter for a strip of manga thumbnails capped at 20 entries. Each view holder carries a
 * MangaPopupMenu wired to a MangaSourceInterceptor. Binding attaches a
 * MangaViewHolderClickListener that opens that menu on a tap and opens the manga info screen on a
 * long tap, either directly or after a source check.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

import java.util.List;

public final class MangaStripAdapter extends RecyclerView.Adapter {

    /**
     * Copied into every view holder at creation and later sent as the force-show-new-chapter
     * extra.
     */
    private boolean forceShowNewChapter;
    private List<MangaStripItem> items;

    private String baseOid;

    private String trackingLocation;

    public MangaStripAdapter(List<MangaStripItem> items, boolean forceShowNewChapter, String trackingLocation,
                             String baseOid) {

        this.items = items;
        this.forceShowNewChapter = forceShowNewChapter;
        this.trackingLocation = trackingLocation;
        this.baseOid = baseOid;
    }

    public final int getItemCount() {
        // Caps the visible count: 35 items show 20 and 7 show 7, so positions past 19 are never
        // bound.
        return items.size() <= 20 ? items.size() : 20;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MangaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_manga_strip, parent, false), forceShowNewChapter);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MangaViewHolder mangaViewHolder = (MangaViewHolder) holder;
        MangaStripItem mangaStripItem = items.get(position);
        String trackingLocation = this.trackingLocation;
        String baseOid = this.baseOid;
        MangaThumbItem mangaThumbItem = mangaViewHolder.item;
        Workspace instance = Workspace.getInstance();
        // Restrict mode blanks the image URL; otherwise the URL comes from prefs.formatRange with
        // the image server id and manga id.
        mangaThumbItem.setImageUrl(instance.isRestrictMode() ? ""
                : instance.prefs.formatRange(mangaStripItem.imageServerId, mangaStripItem.mangaId));
        mangaViewHolder.item.setTitle(mangaStripItem.title);
        // With new chapters the badge shows the count and the subtitle shows the relative
        // last-read time; otherwise the badge is hidden and the plain subtitle is shown, which
        // resets a recycled holder either way.
        if (mangaStripItem.newChapterCount > 0) {
            mangaViewHolder.item.showBadge();
            mangaViewHolder.item.setBadgeText(String.valueOf(mangaStripItem.newChapterCount));
            mangaViewHolder.item.setSubtitle(RelativeDateFormatter.formatRelativeDate(mangaViewHolder.context,
                    mangaStripItem.lastReadTime));
        } else {
            MangaThumbItem mangaThumbItem2 = mangaViewHolder.item;
            // badgeText may be null, so it is hidden only when it exists.
            if (mangaThumbItem2.badgeText != null)
                mangaThumbItem2.badgeText.setVisibility(View.GONE);
            mangaViewHolder.item.setSubtitle(mangaStripItem.subtitle);
        }

        mangaViewHolder.item.setOnCustomClickListener(new MangaViewHolderClickListener(mangaViewHolder,
                mangaStripItem, trackingLocation, baseOid));
    }

    public static final class MangaViewHolder extends RecyclerView.ViewHolder {
        MangaPopupMenu actionHandler;
        boolean forceShowNewChapter;
        MangaThumbItem item;
        Context context;

        public MangaViewHolder(View itemView, boolean forceShowNewChapter) {
            super(itemView);
            this.forceShowNewChapter = forceShowNewChapter;
            context = itemView.getContext();
            item = ButterKnife.findById(itemView, R.id.manga_item);
            // One popup menu per holder, created once and reused across binds.
            this.actionHandler = MangaPopupMenu.create(context);
            this.actionHandler.actions = new MangaSourceInterceptor(context, this.actionHandler);
        }
    }
}
