/*
 * Dispatches app links to a fixed, ordered chain of LinkHandler objects that is built once when
 * the class loads. handleUrl offers the url, the promotion class and an optional extra to each
 * handler in turn and stops at the first that reports it handled them. findHandler instead asks
 * canHandle and returns the first match without acting. Registration order therefore decides which
 * handler wins when several accept the same url, so moving an entry can change where a url goes.
 */
package zalsavel;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class UrlHandlerRegistry {
    private static final Logger LOGGER = Logger.createLogger().tag("LINK").reset();

    /**
     * A mutable static list shared by both lookups; in this class it is filled only by the static
     * block.
     */
    private static List<LinkHandler> HANDLERS = new ArrayList<>();

    // handlers are asked in this order; the first one that handles a url wins
    static {
        HANDLERS.add(new PrimaryLinkHandler());
        HANDLERS.add(new CatalogSearchLinkHandler());
        HANDLERS.add(new CheckUpdateLinkHandler());
        HANDLERS.add(new AllSourcesLinkHandler());
        HANDLERS.add(new LatestUpdateLinkHandler());
        HANDLERS.add(new AllMangaLinkHandler());
        HANDLERS.add(new FavoritesLinkHandler());
        HANDLERS.add(new DownloadsLinkHandler());
        HANDLERS.add(new AccountLinkHandler());
        HANDLERS.add(new RecentLinkHandler());
        HANDLERS.add(new MangaInfoLinkHandler());
        HANDLERS.add(new MangaListingLinkHandler());
        HANDLERS.add(new ResumeMangaUrlHandler());
        HANDLERS.add(new EarnMoreRocksLinkHandler());
        HANDLERS.add(new LuckyWheelLinkHandler());
        HANDLERS.add(new RemoveAdsLinkHandler());
        HANDLERS.add(new SurveyDeepLinkHandler());
        HANDLERS.add(new EarnMoreRocksAdsActionHandler());
        HANDLERS.add(new WebUrlLinkHandler());
        HANDLERS.add(new WebLinkHandler());
        HANDLERS.add(new CustomWebLinkHandler());
        HANDLERS.add(new MarketLinkHandler());
        HANDLERS.add(new WallpaperLinkHandler());
        HANDLERS.add(new WallpaperDeepLinkHandler());
        HANDLERS.add(new ReactModuleLinkHandler());
        HANDLERS.add(new CollectionDetailLinkHandler());
        HANDLERS.add(new CollectionBrowserLinkHandler());
        HANDLERS.add(new CharacterDetailLinkHandler());
        HANDLERS.add(new AuthorDetailLinkHandler());
        HANDLERS.add(new GenreDetailLinkHandler());
        HANDLERS.add(new ReportIssueLinkHandler());
        HANDLERS.add(new ArtworkViewerLinkHandler());
        HANDLERS.add(new ArtworkCollectionLinkHandler());
        HANDLERS.add(new ResetLocalAccountLinkHandler());
        HANDLERS.add(new BackupRestoreLinkHandler());
        HANDLERS.add(new ThemeSwitchDeepLinkHandler());
        HANDLERS.add(new DataSaversLinkHandler());
        HANDLERS.add(new ContactSupportLinkHandler());
        HANDLERS.add(new SendLogsUrlHandler());
        HANDLERS.add(new JoinBetaLinkHandler());
        HANDLERS.add(new MangaInfoOrViewerLinkHandler());
        HANDLERS.add(new SubscriptionDetailDeepLinkHandler());
        HANDLERS.add(new MembershipDeepLinkHandler());
        HANDLERS.add(new PromotionDeepLinkHandler());
        HANDLERS.add(new MembershipLandingDeepLinkHandler());
        HANDLERS.add(new SupportArticleLinkHandler());
        HANDLERS.add(new SupportCenterLinkHandler());
        HANDLERS.add(new ZendeskLinkHandler());
        HANDLERS.add(new HomeLinkHandler());
    }

    public static void handleUrl(Context context, String adUrl, String promotionClass) {
        // Convenience overload that passes no extra.
        handleUrl(context, adUrl, promotionClass, null);
    }

    public static void handleUrl(Context context, String adUrl, String promotionClass, Serializable intentExtra) {
        boolean handled = false;
        // A null or empty url is logged as a warning and ignored.
        if (adUrl == null || "".equals(adUrl)) {
            LOGGER.warn("empty adUrl");
            return;
        }

        for (LinkHandler handler : HANDLERS) {
            // Each handler decides by itself whether the url is its own; a url that no handler
            // takes is dropped with no log.
            handled = handler.handle(context, adUrl, promotionClass, intentExtra);
            if (handled) {
                break;
            }
        }
    }

    /**
     * Uses canHandle rather than handle, so no handler runs; returns null when none matches.
     */
    public static LinkHandler findHandler(String adUrl) {
        for (LinkHandler handler : HANDLERS) {
            if (handler.canHandle(adUrl)) {
                return handler;
            }
        }
        return null;
    }
}
