/*
 * Decides whether a link may be followed. Any non-empty http or https URL passes. An app-scheme
 * link passes only if its part before the first question mark equals one of the fixed entries,
 * also cut at their own question mark. The list is built once and checked in order through
 * UrlUtils2.isSameUrlPath, so query parameters never change the result.
 */
package zalsavel;

import java.util.Arrays;
import java.util.List;

public final class DeepLinkWhitelist {

    // Only allow deep links from whitelist
    private static final List<String> whitelist = Arrays.asList(
            // Actions
            "rofmr://openCatalogSearchAll",
            "rofmr://openFBProfile",
            "rofmr://checkUpdate",
            "rofmr://sendLogs",
            "rofmr://joinBetaProgram",
            "rofmr://resetLocalAccountData",
            "rofmr://web", "rofmr://market", "rofmr://customWeb",

            // Open another manga
            "rofmrdef://mangaInfoOrViewer",

            // Manga
            "rofmr://allSources",
            "rofmr://latestUpdate",
            "rofmr://allManga",
            "rofmr://favorites",
            "rofmr://downloads",
            "rofmr://account",
            "rofmr://mangaInfo",
            "rofmr://mangaListing",
            "rofmr://recent",
            "rofmr://resume",

            // Artworks
            "rofmr://artworkCollection",
            "rofmr://artworkViewer",

            // Settings
            "rofmr://reportIssue",
            "rofmr://contactSupport",
            "rofmr://unlockmoreslots",
            "rofmr://removeadswithrock",
            "rofmr://survey",
            "rofmr://backuprestore",
            "rofmr://openloginview",
            "rofmr://switchThemes",
            "rofmr://dataSavers",
            "rofmr://extensions_wallpapers",
            "rofmr://wallpapers",

            // MRC
			"rofmr://mrcCollection",
            "rofmr://mrcCollectionBrowser",

            // reactModule
            "rofmr://reactModule",
            "rofmr://characterDetail",
            "rofmr://authorDetail",
            "rofmr://genreDetail",

            // Rewarded award ads
            "rofmr://earnmorerocks",
            "rofmr://luckywheel",
            "rofmr://earnMoreRocksAdsAction",

            // Interstitials
            "rofmr://interstitialCta",
            "rofmr://interstitialExit",
            
            
            "rofmr://opensupportcenter",
            "rofmr://openSupportArticle",
            "rofmr://zendesk",

            // Subscription
            "rofmr://subscriptionDetail",

            // Promotion
            "rofmr://promotionDetail",

            // Membership
            "rofmr://membershipLandingPage",

            "rofmr://"
    );

    public static boolean isWhitelisted(String url) {
        // Null and empty links are rejected before any comparison, which also keeps isSameUrlPath
        // from ever receiving null.
        if (url == null || "".equals(url)) return false;
        if (url.startsWith("http://") || url.startsWith("https://")) return true;
        for (String s : whitelist)
            if (UrlUtils2.isSameUrlPath(s, url))
                return true;
        return false;
    }
}
