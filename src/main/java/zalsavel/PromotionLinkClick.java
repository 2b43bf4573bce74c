/*
 * Click handler for BannerAction banners. It logs the tap with the banner URL in place of an oid,
 * then hands the banner's app link to UrlHandlerRegistry.
 */
package zalsavel;

import android.view.View;

final class PromotionLinkClick implements View.OnClickListener {
    private final boolean decodeLinks;
    private final PromotionAdapter.PromotionHolder holder;
    private final String sectionId;
    private final MangaSection2 section;
    private final BannerAction bannerAction;

    public PromotionLinkClick(PromotionAdapter.PromotionHolder promotionHolder, String sectionId, MangaSection2 section, BannerAction bannerAction, boolean decodeLinks) {
        this.holder = promotionHolder;
        this.sectionId = sectionId;
        this.section = section;
        this.bannerAction = bannerAction;
        this.decodeLinks = decodeLinks;
    }

    /**
     * The link goes through UrlUtils2.addTargetedParam only when decodeLinks is true and the link
     * is non-null; otherwise the raw link, possibly null, is passed on unchanged. decodeLinks also
     * becomes the log call's last flag.
     */
    @Override
    public final void onClick(View view) {
        PromotionAdapter.PromotionHolder promotionHolder = this.holder;
        String sectionId = this.sectionId;
        MangaSection2 mangaSection2 = this.section;
        BannerAction bannerAction = this.bannerAction;
        boolean decodeLinks = this.decodeLinks;
        AnalyticsLogger.logForYouCheckout(sectionId, mangaSection2.sectionId, null, bannerAction.bannerUrl, decodeLinks);
        String addTargetedParam = (bannerAction.appLink == null || !decodeLinks) ? bannerAction.appLink : UrlUtils2.addTargetedParam(bannerAction.appLink);
        UrlHandlerRegistry.handleUrl(promotionHolder.itemView.getContext(), addTargetedParam, null);
    }
}
