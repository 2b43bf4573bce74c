/*
 * Decides from a server category config whether a manga falls under the ad or content-warning
 * lists, filters hidden categories, and sends users to a support page or a redirect target. Each
 * public method except hasBlacklistedCategory reads the config stored under
 * "server-black-list-config" on every call, and this class keeps no state. The two isBlacklisted
 * checks share hasBlacklistedCategory, and the open methods build intents from the config's
 * contentWarning links.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BlacklistUtils {

    public static boolean isBlacklisted(Manga manga) {
        CategoryConfig config = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class);
        // Uses the ads list; a null or empty list yields false through hasBlacklistedCategory.
        return hasBlacklistedCategory(manga, config.adsBlacklistCategories);
    }

    public static boolean isBlacklistedWhenEnabled(Manga manga) {
        CategoryConfig config = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class);
        // Short-circuits: with no contentWarning block, or with enable false, this returns false
        // without checking categories.
        return config.contentWarning != null && config.contentWarning.enable && hasBlacklistedCategory(manga, config.contentWarning.categories);
    }

    public static void openSupportPage(Context context) {
        CategoryConfig config = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class);
        Intent intent = CustomWebSupportActivity.createIntent(context, config.contentWarning.learnMoreActionLink);
        context.startActivity(intent);
    }

    public static void openMangaPage(Context context, int mangaId, String mangaSlug, int chapterId, String chapterSlug) {
        CategoryConfig config = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class);
        ContentWarning contentWarning = config.contentWarning;
        // Stays true unless the app redirect was both built and started, so an empty app target or
        // any exception from IntentUtils.create or startActivity falls back to the web URL.
        boolean openError = true;
        if (contentWarning.redirectTarget.app != null && !"".equals(contentWarning.redirectTarget.app)) {
            try {
                // The app target gets the ids as query parameters, e.g. target?mid=7&cid=0.
                Intent intent = IntentUtils.create(context, contentWarning.redirectTarget.app
                        + "?" + "mid=" + mangaId + "&" + "cid=" + chapterId);
                context.startActivity(intent);
                openError = false;
            } catch (Exception ignored) {
            }
        }
        if (openError) {
            String host = contentWarning.redirectTarget.web.url;
            // Example: slug "abc" with an empty chapterSlug gives host/manga/abc, and chapterSlug
            // "ch-1" gives host/manga/abc/chapter/ch-1.
            String url = host + "/manga/" + mangaSlug + (chapterSlug == null || "".equals(chapterSlug) ? "" : ("/chapter/" + chapterSlug));
            // Keeps only the literal's text before its first underscore, so this appends
            // ?ref=android.3.9.12.
            url = url + "?ref=android." + "3.9.12_definitive".substring(0, "3.9.12_definitive".indexOf('_'));
            String query = contentWarning.redirectTarget.web.extraParam;
            url = url + (query == null || "".equals(query) ? "" : ("&" + contentWarning.redirectTarget.web.extraParam));
            context.startActivity(IntentUtils.create(context, url));
        }
    }

    public static boolean hasBlacklistedCategory(Manga manga, int[] blackList) {
        boolean result = false;
        if (blackList != null && blackList.length != 0) {
            String categoryIds = manga.getCategoryIds();
            if (categoryIds != null && !"".equals(categoryIds)) {
                for (int blocked : blackList) {
                    // Matches only whole ids with a dot on each side: with categoryIds ".5.12." a
                    // blocked 12 matches, but a blocked 2 does not, because ".2." never occurs.
                    if (categoryIds.contains("." + blocked + ".")) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static List<SourceCategoryMap> filterBlacklistedCategories(List<SourceCategoryMap> originalCategories) {
        List<SourceCategoryMap> categories = originalCategories;
        CategoryConfig config = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class);
        int[] hide = config.hiddenCategories;
        int[] blacklist = config.contentBlacklistCategories;
        // Collects the union of hidden and content-blacklist ids, with duplicates collapsed by the
        // set; the ads list plays no part in this filter.
        Set<Integer> ids = new HashSet<Integer>();
        if (hide != null) {
            for (int id : hide) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        if (blacklist != null) {
            for (int id : blacklist) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        // With no ids to remove, the caller's own list instance comes back unchanged; otherwise a
        // new list holds the surviving categories in their original order.
        if (!ids.isEmpty()) {
            List<SourceCategoryMap> tempList = new ArrayList<SourceCategoryMap>();
            for (SourceCategoryMap category : categories) {
                boolean idFound = false;
                for (int id : ids) {
                    if (category.getCategoryId() == id) {
                        idFound = true;
                        break;
                    }
                }
                if (!idFound) {
                    tempList.add(category);
                }
            }
            categories = tempList;
        }
        return categories;
    }
}
