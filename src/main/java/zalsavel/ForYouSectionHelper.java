/*
 * Chooses how to bind one for-you section view. bindSection dispatches first on the section type,
 * either to SectionBinder or to the local because-you-read binder, and otherwise falls back to
 * dispatching on the section's item component. An unrecognised component binds nothing and runs
 * the whenEmpty callback instead. getAppLanguage supplies the normalised language code used for
 * localised titles.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.List;

public final class ForYouSectionHelper {
    public static String getAppLanguage() {
        // Reads the "app-language" config value; null or empty becomes "en", "in" becomes "id",
        // "pt-rBR" becomes "pt", and any other value such as "fr" passes through unchanged.
        String appLanguage = Workspace.getInstance().config.getString("app-language");
        if (appLanguage == null || "".equals(appLanguage)) {
            appLanguage = "en";
        } else {
            // normalise locale codes: "in" -> "id", "pt-rBR" -> "pt"
            switch (appLanguage) {
                case "in":
                    appLanguage = "id";
                    break;
                case "pt-rBR":
                    appLanguage = "pt";
                    break;
                default:
                    break;
            }
        }
        return appLanguage;
    }

    public static void bindSection(Context context, View forYouItem, MangaSection2 section, boolean layoutChange, String trackingLocation, Runnable whenEmpty) {
        // A switch on a String calls hashCode on it, so a null section type throws
        // NullPointerException here.
        switch (section.type) {
            case "indie_title": {
                SectionBinder.bindItemSection(context, forYouItem, section, trackingLocation);
                break;
            }
            case "campaign_promotion": {
                // Campaign promotions always pass true for layoutChange, ignoring the caller's
                // flag; the PromotionItem path below passes the caller's value and false for the
                // later boolean.
                SectionBinder.bindAdapterSection(context, forYouItem, section, true, trackingLocation, true, whenEmpty);
                break;
            }
            case "campaign_series": {
                SectionBinder.bindTargetedSection(context, forYouItem, section, trackingLocation);
                break;
            }
            case "campaign_collection": {
                SectionBinder.bindCollectionSection(context, forYouItem, section, trackingLocation);
                break;
            }
            case "because_you_read": {
                bindBecauseYouRead(context, forYouItem, section);
                break;
            }
            // Any type not matched above is bound according to its item component.
            default: {
                bindByItemType(context, forYouItem, section, layoutChange, trackingLocation, whenEmpty);
                break;
            }
        }
    }

    private static void bindBecauseYouRead(Context context, View forYouItem, MangaSection2 section) {
        String langcode;
        LinearLayout progressBar;
        // The loading view and the because_container layout are toggled as a pair so exactly one
        // of them is visible.
        View becauseYouReadLoading = ButterKnife.findById(forYouItem, R.id.loading);
        progressBar = ButterKnife.findById(forYouItem, R.id.because_container);
        List<MangaListing> becauseSources = section.items.parseData(MangaListing[].class);
        // A null or empty source list shows the loading view and hides the container without
        // clearing it, so views from an earlier bind remain in place but hidden.
        if (becauseSources == null || becauseSources.size() == 0) {
            becauseYouReadLoading.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            becauseYouReadLoading.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            langcode = getAppLanguage();
            // The title is resolved once per bind and shared by every source view.
            String sectionTitle = section.getTitleJson(langcode);

            // Each bind replaces the views in because_container with one per source.
            progressBar.removeAllViews();
            for (MangaListing source : becauseSources) {
                View sourceView = SectionBinder.createForYouHolder(context, sectionTitle, progressBar, source, section.sectionId);
                progressBar.addView(sourceView);
                // analytics
                String itemName = source.name;
                // MainActivity.loadedItems works as a shared de-duplication collection: each item
                // name is logged at most once while it stays there, and nothing is logged when the
                // collection or the name is null.
                if (itemName != null && MainActivity.loadedItems != null && !MainActivity.loadedItems.contains(itemName)) {
                    MainActivity.loadedItems.add(itemName);
                    AnalyticsLogger.logContentList(
                            TitleExtractor.extractTitles(source.categories),
                            section.sectionId, itemName, "serie");
                }
            }
        }
    }


    private static void bindByItemType(Context activity, View forYouItem, MangaSection2 section, boolean layoutChange, String trackingLocation, Runnable whenEmpty) {
        // As above, a null component string throws NullPointerException at this switch.
        switch (section.items.component) {
            case "CardBasedItem":
                SectionBinder.bindRefreshableSection(activity, forYouItem, section, trackingLocation, whenEmpty);
                break;
            case "PromotionItem":
                SectionBinder.bindAdapterSection(activity, forYouItem, section, layoutChange, trackingLocation, false, whenEmpty);
                break;
            case "StoryBasedItem":
                SectionBinder.bindNamedSection(activity, forYouItem, section, trackingLocation);
                break;
            case "PersonBasedItem":
                SectionBinder.bindCollectionListSection(activity, forYouItem, section, trackingLocation);
                break;
            case "MangaThumbnailItem": {
                String headerGaCodeRes = null;
                // Only three section types get a header analytics code; any other thumbnail
                // section passes null, and "hot_update" sections additionally pass true as the
                // last argument.
                if ("popular_this_week".equals(section.type)) {
                    headerGaCodeRes = "discover_all_for_you_popular_this_week";
                } else if ("recommendation".equals(section.type)) {
                    headerGaCodeRes = "discover_all_for_you_recommended";
                } else if ("read_right_now".equals(section.type)) {
                    headerGaCodeRes = "discover_all_for_you_read_right_now";
                }
                SectionBinder.bindSerieSection(activity, forYouItem, section, headerGaCodeRes, "hot_update".equals(section.type));
                break;
            }
            default: {
                // An unknown component leaves the view unbound; the whenEmpty callback, when
                // given, tells the caller nothing was shown.
                if (whenEmpty != null) {
                    whenEmpty.run();
                }
                break;
            }
        }
    }
}
