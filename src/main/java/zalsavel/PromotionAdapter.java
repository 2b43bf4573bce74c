/*
 * Feeds a RecyclerView with banner cards built from either CollectionSection objects or
 * BannerAction objects, depending on which constructor created it. The BannerAction constructor
 * copies and filters the list before any binding and can call a runnable when nothing survives.
 * onBindViewHolder picks a click listener by item type: a link handler for BannerAction and a
 * collection-detail opener for CollectionSection.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.BannerFlatView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PromotionAdapter extends RecyclerView.Adapter {
    /**
     * Set only by the BannerAction constructor. It stays false for collection sections and is
     * forwarded to PromotionLinkClick.
     */
    private boolean decodeLinks;
    /**
     * Raw list because it holds either element type; onBindViewHolder tells them apart with
     * instanceof.
     */
    private List items;
    private String sectionId;
    private MangaSection2 section;

    public static final class PromotionHolder extends RecyclerView.ViewHolder {
        BannerFlatView banner;

        public PromotionHolder(View view) {
            super(view);
            this.banner = (BannerFlatView) ButterKnife.findById(view, R.id.item_strip_promotion);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PromotionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v3_item_strip_promotion, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Any item that is not a BannerAction is cast to CollectionSection, so any other type throws
     * ClassCastException. Both branches set the title to null, so a recycled banner shows no
     * leftover text, and each passes its own ratio.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PromotionHolder promotionHolder = (PromotionHolder) viewHolder;
        Object item = this.items.get(i);
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        boolean decodeLinks = this.decodeLinks;
        if (item instanceof BannerAction) {
            BannerAction bannerAction = (BannerAction) item;
            promotionHolder.banner.setTextTitle(null);
            promotionHolder.banner.setRatio(1.9108f);
            promotionHolder.banner.setThumbnail(bannerAction.bannerUrl);
            promotionHolder.banner.setOnClickListener(new PromotionLinkClick(promotionHolder, sectionId, mangaSection2, bannerAction, decodeLinks));
            return;
        }
        CollectionSection collectionSection = (CollectionSection) item;
        promotionHolder.banner.setTextTitle(null);
        promotionHolder.banner.setRatio(2.0f);
        promotionHolder.banner.setThumbnail(collectionSection.bannerUrl);
        promotionHolder.banner.setOnClickListener(new ForYouPromotionClick(promotionHolder, sectionId, mangaSection2, collectionSection));
    }

    /**
     * Keeps the caller's list itself, without filtering or copying.
     */
    public PromotionAdapter(List<CollectionSection> list, String sectionId, MangaSection2 section) {
        this.items = list;
        this.sectionId = sectionId;
        this.section = section;
    }

    /**
     * Copies the list so the removals below never change the caller's list. A null enabled flag
     * counts as disabled. Example: three banners, one with a wallpaper link and one whose link is
     * not whitelisted, with wallpaper off, leave one banner.
     */
    public PromotionAdapter(List<BannerAction> list, String sectionId, MangaSection2 section, Runnable runnable, boolean decodeLinks) {
        Iterator it;
        boolean wallpaperEnabled = true;
        this.items = new ArrayList(list);
        this.sectionId = sectionId;
        this.section = section;
        this.decodeLinks = decodeLinks;
        ExperimentConfig experimentConfig = ((AddonsConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-wallpaper-config", AddonsConfig.class)).wallpaperConfig;
        if (experimentConfig.enabled == null || !experimentConfig.enabled.booleanValue()) {
            wallpaperEnabled = false;
        }
        // Wallpaper banners are dropped unless the server config enables them
        if (!(wallpaperEnabled)) {
            it = this.items.iterator();
            while (it.hasNext()) {
                if (((BannerAction) it.next()).appLink.contains("wallpaper")) {
                    it.remove();
                }
            }
        }
        if (this.items.size() != 0) {
            it = this.items.iterator();
            while (it.hasNext()) {
                // Links that fail DeepLinkWhitelist are removed whether or not the wallpaper pass
                // ran.
                if (!DeepLinkWhitelist.isWhitelisted(((BannerAction) it.next()).appLink)) {
                    it.remove();
                }
            }
        }
        // The runnable runs synchronously inside the constructor, so the caller learns of an empty
        // strip before the adapter is returned.
        if (this.items.size() == 0 && runnable != null) {
            runnable.run();
        }
    }
}
