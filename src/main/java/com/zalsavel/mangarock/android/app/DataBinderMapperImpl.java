/*
 * Turns an inflated view into the binding object for its layout, in two steps. First,
 * layoutIdToIndex turns an R.layout constant into a dense index from 1 to 65. Then getDataBinder
 * switches on that index, checks that the view's tag equals the one string expected for that
 * layout, and constructs the matching binding class. getLayoutId runs the other way, from a tag
 * string back to the layout id, through the nested LayoutTagMap. The index table, the switch cases
 * and LayoutTagMap list the same 65 layouts, and the index in the first selects the case in the
 * second. getDataBinderBatch only validates the first view's tag, and getDataBinderMappers returns
 * one more mapper instance.
 */
package com.zalsavel.mangarock.android.app;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zalsavel.AdPageBinding;
import zalsavel.AlertBinding;
import zalsavel.AppCompatTextBinding;
import zalsavel.AspectImageBinding;
import zalsavel.AvatarCardBindingImpl;
import zalsavel.BackgroundStatusBinding;
import zalsavel.BenefitsBinding;
import android.databinding.DataBindingComponent;
import zalsavel.CardContentBinding;
import zalsavel.CarouselLandingBindingImpl;
import zalsavel.ComicCardBinding;
import zalsavel.ContentMoreBinding;
import zalsavel.DataBinderMapper;
import zalsavel.DetailTextBindingImpl;
import zalsavel.DownloadCardInfoBindingImpl;
import zalsavel.DownloadSectionBinding;
import zalsavel.DownloadingFailedBindingImpl;
import zalsavel.DrawerMenuBindingImpl;
import zalsavel.EndBannerBinding;
import zalsavel.ErrorChapterPageBinding;
import zalsavel.ExportImportPromptBinding;
import zalsavel.FrameLayoutBinding;
import zalsavel.GridItemBinding;
import zalsavel.GridViewerBinding;
import zalsavel.HorizontalImagePageBinding;
import zalsavel.IndieCoverBindingImpl;
import zalsavel.LegalBinding;
import zalsavel.ListItemBinding;
import zalsavel.LoadingPageBinding;
import zalsavel.MangaInfoBinding2;
import zalsavel.MangaInfoFooterBinding;
import zalsavel.MangaInfoHeaderBinding;
import zalsavel.MangaThumbItemBinding;
import zalsavel.MessageSyncAltBinding;
import zalsavel.MessageSyncBinding;
import zalsavel.MessageSyncBinding2;
import zalsavel.MoreBadgeBinding;
import zalsavel.MoreInfoBinding;
import zalsavel.MoreStateBinding;
import zalsavel.MoreVersionBinding;
import zalsavel.PaymentFormBinding;
import zalsavel.PremiumScreenBinding;
import zalsavel.RankItemBinding;
import zalsavel.ReadingBreakBrowserBindingImpl;
import zalsavel.ReadingBreakImageBindingImpl;
import zalsavel.ReadingBreakPageBinding;
import zalsavel.ReadingBreakPageBindingImpl;
import zalsavel.ReaderItemBinding;
import zalsavel.RecyclerViewBinding;
import zalsavel.RecyclerViewBindingImpl;
import zalsavel.SingleViewBinding;
import zalsavel.SingleViewBinding2;
import zalsavel.SortHeaderBindingImpl;
import zalsavel.SourceItemBinding;
import zalsavel.SpeedDetailBinding;
import zalsavel.SubscribePromotionBinding;
import zalsavel.SummaryBinding;
import zalsavel.SyncErrorBinding;
import zalsavel.SyncStatusBinding;
import zalsavel.SyncStatusBindingImpl;
import zalsavel.TextBinding;
import zalsavel.TitleTextBindingImpl;
import zalsavel.ToolbarContainerBinding;
import zalsavel.ViewerGridItemBinding;
import zalsavel.ViewerOverlayBinding2;
import zalsavel.ViewerSettingsBinding2;
import zalsavel.VerticalImagePageBinding;

/**
 * The set of layouts is fixed when the class loads, because layoutIdToIndex is filled only in its
 * static block. A layout outside these 65 therefore makes getDataBinder return null and
 * getLayoutId return 0, instead of throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout constants and values are the case index used by getDataBinder's switch.
     * The capacity of 65 equals the number of entries put below. SparseIntArray.get returns 0 for
     * a missing key, so index 0 has to mean "not registered", which is why the numbering starts at
     * 1.
     */
    private static final SparseIntArray layoutIdToIndex = new SparseIntArray(65);

    static {
        // Indices run from 1 to 65 in this order, with no gaps or repeats. Each index must equal
        // the inner case label that builds that layout's binding: frag_landing_page is put at 4,
        // and case 4 checks its tag. Adding a layout takes a fresh index here, a case in
        // getDataBinder and a tag entry in LayoutTagMap.
        layoutIdToIndex.put(R.layout.activity_import_export_data_for_web, 1);
        layoutIdToIndex.put(R.layout.activity_terms_and_policies, 2);
        layoutIdToIndex.put(R.layout.frag_download_main, 3);
        layoutIdToIndex.put(R.layout.frag_landing_page, 4);
        layoutIdToIndex.put(R.layout.frag_manga_info, 5);
        layoutIdToIndex.put(R.layout.frag_subscribe_promotion, 6);
        layoutIdToIndex.put(R.layout.frag_subscribe_promotion_content, 7);
        layoutIdToIndex.put(R.layout.fragment_import_export_data_for_web, 8);
        layoutIdToIndex.put(R.layout.fragment_subscribe_membership, 9);
        layoutIdToIndex.put(R.layout.fragment_sync_view, 10);
        layoutIdToIndex.put(R.layout.item_animation_landing_page, 11);
        layoutIdToIndex.put(R.layout.item_download_card, 12);
        layoutIdToIndex.put(R.layout.item_download_main, 13);
        layoutIdToIndex.put(R.layout.item_download_section, 14);
        layoutIdToIndex.put(R.layout.item_download_slot, 15);
        layoutIdToIndex.put(R.layout.item_download_sort, 16);
        layoutIdToIndex.put(R.layout.item_feedback_landing_page, 17);
        layoutIdToIndex.put(R.layout.item_info_artworks, 18);
        layoutIdToIndex.put(R.layout.item_info_best_to_read, 19);
        layoutIdToIndex.put(R.layout.item_info_broken_chapter, 20);
        layoutIdToIndex.put(R.layout.item_info_more_vertical, 21);
        layoutIdToIndex.put(R.layout.item_info_persons, 22);
        layoutIdToIndex.put(R.layout.item_info_stats, 23);
        layoutIdToIndex.put(R.layout.item_info_sync_reading_progress, 24);
        layoutIdToIndex.put(R.layout.item_landing_page_faster_loading, 25);
        layoutIdToIndex.put(R.layout.item_landing_page_static_widget, 26);
        layoutIdToIndex.put(R.layout.item_main_bottom_badge, 27);
        layoutIdToIndex.put(R.layout.item_manga_header, 28);
        layoutIdToIndex.put(R.layout.item_more_alert, 29);
        layoutIdToIndex.put(R.layout.item_more_line_divider, 30);
        layoutIdToIndex.put(R.layout.item_more_normal, 31);
        layoutIdToIndex.put(R.layout.item_more_renew_membership, 32);
        layoutIdToIndex.put(R.layout.item_more_state, 33);
        layoutIdToIndex.put(R.layout.item_more_sub_header, 34);
        layoutIdToIndex.put(R.layout.item_more_subscription_end_soon, 35);
        layoutIdToIndex.put(R.layout.item_more_subscription_new_member, 36);
        layoutIdToIndex.put(R.layout.item_more_version, 37);
        layoutIdToIndex.put(R.layout.item_static_landing_page, 38);
        layoutIdToIndex.put(R.layout.item_sync_data, 39);
        layoutIdToIndex.put(R.layout.item_sync_data_backup, 40);
        layoutIdToIndex.put(R.layout.item_sync_data_mes, 41);
        layoutIdToIndex.put(R.layout.item_sync_no_internet, 42);
        layoutIdToIndex.put(R.layout.item_sync_restore_initial_sync_fail, 43);
        layoutIdToIndex.put(R.layout.item_sync_restore_normal, 44);
        layoutIdToIndex.put(R.layout.layout_viewer_grid, 45);
        layoutIdToIndex.put(R.layout.layout_viewer_grid_ads, 46);
        layoutIdToIndex.put(R.layout.layout_viewer_grid_extra, 47);
        layoutIdToIndex.put(R.layout.layout_viewer_grid_footer, 48);
        layoutIdToIndex.put(R.layout.layout_viewer_grid_image_page, 49);
        layoutIdToIndex.put(R.layout.photoviewer_ads_page, 50);
        // Index 51 starts the second block of getDataBinder's outer switch. (51 - 1) / 50 gives 1,
        // while the entry just above, at 50, gives (50 - 1) / 50 = 0.
        layoutIdToIndex.put(R.layout.photoviewer_error_chapter_page, 51);
        layoutIdToIndex.put(R.layout.photoviewer_image_horizontal_page, 52);
        layoutIdToIndex.put(R.layout.photoviewer_image_vertical_page, 53);
        layoutIdToIndex.put(R.layout.photoviewer_loading_page, 54);
        layoutIdToIndex.put(R.layout.photoviewer_main_new, 55);
        layoutIdToIndex.put(R.layout.photoviewer_reading_break_credit_widget_item, 56);
        layoutIdToIndex.put(R.layout.photoviewer_reading_break_horizontal_page, 57);
        layoutIdToIndex.put(R.layout.photoviewer_reading_break_vertical_page, 58);
        layoutIdToIndex.put(R.layout.v3_frag_more, 59);
        layoutIdToIndex.put(R.layout.v3_item_download_failed_chapter_mvvm, 60);
        layoutIdToIndex.put(R.layout.v3_item_strip_indie, 61);
        layoutIdToIndex.put(R.layout.v3_item_sync_bar_reading_progress, 62);
        layoutIdToIndex.put(R.layout.viewer_new_settings, 63);
        layoutIdToIndex.put(R.layout.viewer_reading_break_browser, 64);
        // This is the highest index, 65. An index from 66 to 100 would still land in outer block 1
        // but match no inner case. An index of 101 or more gives block 2, which the outer switch
        // has no case for. In both situations getDataBinder would return null until matching cases
        // exist.
        layoutIdToIndex.put(R.layout.viewer_reading_break_credit_page, 65);
    }

    /**
     * Builds the binding for one view inflated from layout id i. For a known id, a view with no
     * tag throws RuntimeException, and a wrong tag throws IllegalArgumentException naming the
     * layout and the tag received. An id missing from layoutIdToIndex returns null without reading
     * the tag, so null means this mapper builds nothing for that layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // Every matching case returns directly, so this value, still null, reaches the final
        // return only when no case produced a binding.
        ViewDataBinding viewDataBinding = null;
        // For R.layout.item_more_state this lookup yields 33. For an id never put into the table
        // it yields 0, the SparseIntArray default.
        int i2 = layoutIdToIndex.get(i);
        // Only registered layouts get the tag check. Any other id skips getTag entirely and falls
        // through to the null return.
        if (i2 > 0) {
            Object tag = view.getTag();
            // The null check runs before the switch. A missing tag gets this generic message,
            // while a present but wrong tag reaches a case and gets a message naming the expected
            // layout.
            if (tag == null) {
                // Thrown for any registered layout whose view has no tag, before any case is
                // looked at.
                throw new RuntimeException("view must have a tag");
            }
            // layout indices are grouped in blocks of 50
            switch ((i2 - 1) / 50) {
                // Block 0 holds indices 1 to 50, since (1 - 1) / 50 and (50 - 1) / 50 are both 0.
                // Splitting by block keeps each inner switch to at most 50 cases.
                case 0:
                    // Each case compares the tag with one fixed string: "layout/", then the layout
                    // name, then "_0". The call is the literal's equals, so a tag that is not an
                    // equal String, including a non-String object, fails and throws.
                    switch (i2) {
                        case 1:
                            if ("layout/activity_import_export_data_for_web_0".equals(tag)) {
                                return new ToolbarContainerBinding(bindingComponent, view);
                            }
                            // Reached only when the tag is non-null but differs, for example when
                            // a view inflated from another layout is passed with this layout's id.
                            // The tag is appended through StringBuilder, so any object type prints
                            // via its toString.
                            throw new IllegalArgumentException(new StringBuilder("The tag for activity_import_export_data_for_web is invalid. Received: ").append(tag).toString());
                        case 2:
                            if ("layout/activity_terms_and_policies_0".equals(tag)) {
                                return new LegalBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for activity_terms_and_policies is invalid. Received: ").append(tag).toString());
                        case 3:
                            if ("layout/frag_download_main_0".equals(tag)) {
                                return new DownloadSectionBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for frag_download_main is invalid. Received: ").append(tag).toString());
                        case 4:
                            if ("layout/frag_landing_page_0".equals(tag)) {
                                return new PremiumScreenBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for frag_landing_page is invalid. Received: ").append(tag).toString());
                        // Trace: getDataBinder(c, v, R.layout.frag_manga_info) looks up 5,
                        // computes block (5 - 1) / 50 = 0 and lands here. It returns a
                        // MangaInfoFooterBinding only if v's tag is exactly
                        // layout/frag_manga_info_0.
                        case 5:
                            if ("layout/frag_manga_info_0".equals(tag)) {
                                return new MangaInfoFooterBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for frag_manga_info is invalid. Received: ").append(tag).toString());
                        case 6:
                            if ("layout/frag_subscribe_promotion_0".equals(tag)) {
                                return new SubscribePromotionBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for frag_subscribe_promotion is invalid. Received: ").append(tag).toString());
                        case 7:
                            if ("layout/frag_subscribe_promotion_content_0".equals(tag)) {
                                return new BenefitsBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for frag_subscribe_promotion_content is invalid. Received: ").append(tag).toString());
                        case 8:
                            if ("layout/fragment_import_export_data_for_web_0".equals(tag)) {
                                return new ExportImportPromptBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for fragment_import_export_data_for_web is invalid. Received: ").append(tag).toString());
                        case 9:
                            if ("layout/fragment_subscribe_membership_0".equals(tag)) {
                                return new PaymentFormBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for fragment_subscribe_membership is invalid. Received: ").append(tag).toString());
                        case 10:
                            if ("layout/fragment_sync_view_0".equals(tag)) {
                                return new MangaInfoBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for fragment_sync_view is invalid. Received: ").append(tag).toString());
                        case 11:
                            if ("layout/item_animation_landing_page_0".equals(tag)) {
                                return new CarouselLandingBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_animation_landing_page is invalid. Received: ").append(tag).toString());
                        case 12:
                            if ("layout/item_download_card_0".equals(tag)) {
                                return new DownloadCardInfoBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_download_card is invalid. Received: ").append(tag).toString());
                        case 13:
                            if ("layout/item_download_main_0".equals(tag)) {
                                return new MangaThumbItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_download_main is invalid. Received: ").append(tag).toString());
                        case 14:
                            if ("layout/item_download_section_0".equals(tag)) {
                                return new TitleTextBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_download_section is invalid. Received: ").append(tag).toString());
                        case 15:
                            if ("layout/item_download_slot_0".equals(tag)) {
                                return new DetailTextBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_download_slot is invalid. Received: ").append(tag).toString());
                        case 16:
                            if ("layout/item_download_sort_0".equals(tag)) {
                                return new SortHeaderBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_download_sort is invalid. Received: ").append(tag).toString());
                        case 17:
                            if ("layout/item_feedback_landing_page_0".equals(tag)) {
                                return new AvatarCardBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_feedback_landing_page is invalid. Received: ").append(tag).toString());
                        case 18:
                            if ("layout/item_info_artworks_0".equals(tag)) {
                                return new RecyclerViewBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_artworks is invalid. Received: ").append(tag).toString());
                        case 19:
                            if ("layout/item_info_best_to_read_0".equals(tag)) {
                                return new ComicCardBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_best_to_read is invalid. Received: ").append(tag).toString());
                        case 20:
                            if ("layout/item_info_broken_chapter_0".equals(tag)) {
                                return new SourceItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_broken_chapter is invalid. Received: ").append(tag).toString());
                        case 21:
                            if ("layout/item_info_more_vertical_0".equals(tag)) {
                                return new MoreInfoBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_more_vertical is invalid. Received: ").append(tag).toString());
                        // If a layout's index and its case ever disagree, the tag check catches
                        // it. Suppose item_info_artworks were put at 22: its view's tag would be
                        // compared with layout/item_info_persons_0 and the call would throw
                        // instead of building the wrong class.
                        case 22:
                            if ("layout/item_info_persons_0".equals(tag)) {
                                return new RecyclerViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_persons is invalid. Received: ").append(tag).toString());
                        case 23:
                            if ("layout/item_info_stats_0".equals(tag)) {
                                return new RankItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_stats is invalid. Received: ").append(tag).toString());
                        case 24:
                            if ("layout/item_info_sync_reading_progress_0".equals(tag)) {
                                return new SyncStatusBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_info_sync_reading_progress is invalid. Received: ").append(tag).toString());
                        case 25:
                            if ("layout/item_landing_page_faster_loading_0".equals(tag)) {
                                return new SpeedDetailBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_landing_page_faster_loading is invalid. Received: ").append(tag).toString());
                        case 26:
                            if ("layout/item_landing_page_static_widget_0".equals(tag)) {
                                return new CardContentBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_landing_page_static_widget is invalid. Received: ").append(tag).toString());
                        case 27:
                            if ("layout/item_main_bottom_badge_0".equals(tag)) {
                                return new BackgroundStatusBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_main_bottom_badge is invalid. Received: ").append(tag).toString());
                        // The tag must match this index's own string. A view passed as
                        // item_manga_header whose tag is layout/item_more_alert_0 throws here,
                        // even though that tag is valid for index 29.
                        case 28:
                            if ("layout/item_manga_header_0".equals(tag)) {
                                return new MangaInfoHeaderBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_manga_header is invalid. Received: ").append(tag).toString());
                        case 29:
                            if ("layout/item_more_alert_0".equals(tag)) {
                                return new AlertBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_alert is invalid. Received: ").append(tag).toString());
                        case 30:
                            if ("layout/item_more_line_divider_0".equals(tag)) {
                                return new SingleViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_line_divider is invalid. Received: ").append(tag).toString());
                        case 31:
                            if ("layout/item_more_normal_0".equals(tag)) {
                                return new MoreBadgeBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_normal is invalid. Received: ").append(tag).toString());
                        case 32:
                            if ("layout/item_more_renew_membership_0".equals(tag)) {
                                return new SyncErrorBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_renew_membership is invalid. Received: ").append(tag).toString());
                        case 33:
                            if ("layout/item_more_state_0".equals(tag)) {
                                return new MoreStateBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_state is invalid. Received: ").append(tag).toString());
                        case 34:
                            if ("layout/item_more_sub_header_0".equals(tag)) {
                                return new AppCompatTextBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_sub_header is invalid. Received: ").append(tag).toString());
                        case 35:
                            if ("layout/item_more_subscription_end_soon_0".equals(tag)) {
                                return new EndBannerBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_subscription_end_soon is invalid. Received: ").append(tag).toString());
                        case 36:
                            if ("layout/item_more_subscription_new_member_0".equals(tag)) {
                                return new FrameLayoutBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_subscription_new_member is invalid. Received: ").append(tag).toString());
                        case 37:
                            if ("layout/item_more_version_0".equals(tag)) {
                                return new MoreVersionBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_more_version is invalid. Received: ").append(tag).toString());
                        case 38:
                            if ("layout/item_static_landing_page_0".equals(tag)) {
                                return new SummaryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_static_landing_page is invalid. Received: ").append(tag).toString());
                        case 39:
                            if ("layout/item_sync_data_0".equals(tag)) {
                                return new ListItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_sync_data is invalid. Received: ").append(tag).toString());
                        case 40:
                            if ("layout/item_sync_data_backup_0".equals(tag)) {
                                return new ContentMoreBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_sync_data_backup is invalid. Received: ").append(tag).toString());
                        case 41:
                            if ("layout/item_sync_data_mes_0".equals(tag)) {
                                return new MessageSyncAltBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_sync_data_mes is invalid. Received: ").append(tag).toString());
                        case 42:
                            if ("layout/item_sync_no_internet_0".equals(tag)) {
                                return new TextBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_sync_no_internet is invalid. Received: ").append(tag).toString());
                        case 43:
                            if ("layout/item_sync_restore_initial_sync_fail_0".equals(tag)) {
                                return new MessageSyncBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_sync_restore_initial_sync_fail is invalid. Received: ").append(tag).toString());
                        case 44:
                            if ("layout/item_sync_restore_normal_0".equals(tag)) {
                                return new MessageSyncBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for item_sync_restore_normal is invalid. Received: ").append(tag).toString());
                        // Indices 45 to 49 are the layout_viewer_grid group, put consecutively in
                        // layoutIdToIndex. They stay in block 0 because (49 - 1) / 50 = 0.
                        case 45:
                            if ("layout/layout_viewer_grid_0".equals(tag)) {
                                return new GridViewerBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for layout_viewer_grid is invalid. Received: ").append(tag).toString());
                        case 46:
                            if ("layout/layout_viewer_grid_ads_0".equals(tag)) {
                                return new GridItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for layout_viewer_grid_ads is invalid. Received: ").append(tag).toString());
                        case 47:
                            if ("layout/layout_viewer_grid_extra_0".equals(tag)) {
                                return new ViewerGridItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for layout_viewer_grid_extra is invalid. Received: ").append(tag).toString());
                        case 48:
                            if ("layout/layout_viewer_grid_footer_0".equals(tag)) {
                                return new SingleViewBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for layout_viewer_grid_footer is invalid. Received: ").append(tag).toString());
                        case 49:
                            if ("layout/layout_viewer_grid_image_page_0".equals(tag)) {
                                return new ReaderItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for layout_viewer_grid_image_page is invalid. Received: ").append(tag).toString());
                        // This is the last index of block 0: (50 - 1) / 50 = 0, so
                        // photoviewer_ads_page is handled here and not in block 1.
                        case 50:
                            if ("layout/photoviewer_ads_page_0".equals(tag)) {
                                return new AdPageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_ads_page is invalid. Received: ").append(tag).toString());
                    }
                    // Reached only if an index from 1 to 50 matched no inner case. Every index in
                    // that range has a case above, so entries from layoutIdToIndex never get here.
                    break;
                // Block 1 covers indices 51 to 100, but only 51 to 65 are assigned; for example
                // (65 - 1) / 50 = 1.
                case 1:
                    switch (i2) {
                        // This is the first case of block 1: (51 - 1) / 50 = 1.
                        case 51:
                            if ("layout/photoviewer_error_chapter_page_0".equals(tag)) {
                                return new ErrorChapterPageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_error_chapter_page is invalid. Received: ").append(tag).toString());
                        case 52:
                            if ("layout/photoviewer_image_horizontal_page_0".equals(tag)) {
                                return new HorizontalImagePageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_image_horizontal_page is invalid. Received: ").append(tag).toString());
                        case 53:
                            if ("layout/photoviewer_image_vertical_page_0".equals(tag)) {
                                return new VerticalImagePageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_image_vertical_page is invalid. Received: ").append(tag).toString());
                        case 54:
                            if ("layout/photoviewer_loading_page_0".equals(tag)) {
                                return new LoadingPageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_loading_page is invalid. Received: ").append(tag).toString());
                        case 55:
                            if ("layout/photoviewer_main_new_0".equals(tag)) {
                                return new ViewerOverlayBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_main_new is invalid. Received: ").append(tag).toString());
                        case 56:
                            if ("layout/photoviewer_reading_break_credit_widget_item_0".equals(tag)) {
                                return new AspectImageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_reading_break_credit_widget_item is invalid. Received: ").append(tag).toString());
                        case 57:
                            if ("layout/photoviewer_reading_break_horizontal_page_0".equals(tag)) {
                                return new ReadingBreakPageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_reading_break_horizontal_page is invalid. Received: ").append(tag).toString());
                        // Indices 57 and 58 build ReadingBreakPageBinding and
                        // ReadingBreakPageBindingImpl respectively. Their tag strings differ, so a
                        // view from either layout can reach only its own class.
                        case 58:
                            if ("layout/photoviewer_reading_break_vertical_page_0".equals(tag)) {
                                return new ReadingBreakPageBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for photoviewer_reading_break_vertical_page is invalid. Received: ").append(tag).toString());
                        case 59:
                            if ("layout/v3_frag_more_0".equals(tag)) {
                                return new DrawerMenuBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for v3_frag_more is invalid. Received: ").append(tag).toString());
                        case 60:
                            if ("layout/v3_item_download_failed_chapter_mvvm_0".equals(tag)) {
                                return new DownloadingFailedBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for v3_item_download_failed_chapter_mvvm is invalid. Received: ").append(tag).toString());
                        case 61:
                            if ("layout/v3_item_strip_indie_0".equals(tag)) {
                                return new IndieCoverBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for v3_item_strip_indie is invalid. Received: ").append(tag).toString());
                        // Trace: R.layout.v3_item_sync_bar_reading_progress gives 62, then (62 -
                        // 1) / 50 = 1, then this case. Index 24 builds SyncStatusBinding for a
                        // different tag, so these two classes are never chosen for the same view.
                        case 62:
                            if ("layout/v3_item_sync_bar_reading_progress_0".equals(tag)) {
                                return new SyncStatusBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for v3_item_sync_bar_reading_progress is invalid. Received: ").append(tag).toString());
                        case 63:
                            if ("layout/viewer_new_settings_0".equals(tag)) {
                                return new ViewerSettingsBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for viewer_new_settings is invalid. Received: ").append(tag).toString());
                        case 64:
                            if ("layout/viewer_reading_break_browser_0".equals(tag)) {
                                return new ReadingBreakBrowserBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for viewer_reading_break_browser is invalid. Received: ").append(tag).toString());
                        // This is the highest assigned index, matching the last entry put into
                        // layoutIdToIndex and the last entry of LayoutTagMap.
                        case 65:
                            if ("layout/viewer_reading_break_credit_page_0".equals(tag)) {
                                return new ReadingBreakImageBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException(new StringBuilder("The tag for viewer_reading_break_credit_page is invalid. Received: ").append(tag).toString());
                    }
                    // Only indices 66 to 100 could reach this break, and none of them are put into
                    // layoutIdToIndex, so registered layouts never get here.
                    break;
            }
        }
        // Returned for unregistered layout ids (index 0) and for any index without a case. Null is
        // the only result that does not throw.
        return viewDataBinding;
    }

    /**
     * This override takes an array of root views instead of one view. It builds no binding from
     * such an array: after an optional tag check on the first view, it returns null for every
     * input.
     */
    @Override
    public final ViewDataBinding getDataBinderBatch(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        // The check is skipped for a null or empty array and for ids missing from layoutIdToIndex.
        // Only viewArr[0] has its tag read, so later views are not examined. For example, a
        // registered id whose first view is tagged still returns null.
        if (viewArr != null && viewArr.length != 0 && layoutIdToIndex.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Reverses getDataBinder's tag check: given layout/item_more_version_0 it returns
     * R.layout.item_more_version. A null or unknown tag gives 0, the same value layoutIdToIndex
     * yields for a missing key.
     */
    @Override
    public final int getLayoutId(String str) {
        // HashMap.get accepts a null key, so the lookup alone would also give 0 here. The early
        // return just skips touching LayoutTagMap for a null tag.
        if (str == null) {
            return 0;
        }
        // The first read of tagToLayoutId initializes LayoutTagMap and runs its static block. The
        // 65 string entries are therefore built when a tag is first looked up, not when this class
        // loads.
        Integer num = (Integer) LayoutTagMap.tagToLayoutId.get(str);
        // A tag missing from the map gives a null Integer, which is turned into 0 here instead of
        // being unboxed and throwing NullPointerException.
        return num == null ? 0 : num.intValue();
    }

    /**
     * Builds a new one-element list on each call, so changes a caller makes to it do not carry
     * over. The element is a new instance of the base adapters DataBinderMapperImpl. Its fully
     * qualified name is needed because that class has the same simple name as this one.
     */
    @Override
    public final List<DataBinderMapper> getDataBinderMappers() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Holds the tag-to-layout map that only getLayoutId reads. Each key must equal the string the
     * matching getDataBinder case compares; otherwise getLayoutId would resolve a tag that
     * getDataBinder then rejects for the same layout.
     */
    static final class LayoutTagMap {
        /**
         * The capacity of 65 matches the number of entries. Every key has the form "layout/", then
         * the layout name, then "_0".
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(65);

        static {
            // Entries list the same 65 layouts in the same order as layoutIdToIndex, so the nth
            // put here is the layout with index n there; this first key pairs with index 1.
            tagToLayoutId.put("layout/activity_import_export_data_for_web_0", R.layout.activity_import_export_data_for_web);
            tagToLayoutId.put("layout/activity_terms_and_policies_0", R.layout.activity_terms_and_policies);
            tagToLayoutId.put("layout/frag_download_main_0", R.layout.frag_download_main);
            tagToLayoutId.put("layout/frag_landing_page_0", R.layout.frag_landing_page);
            tagToLayoutId.put("layout/frag_manga_info_0", R.layout.frag_manga_info);
            tagToLayoutId.put("layout/frag_subscribe_promotion_0", R.layout.frag_subscribe_promotion);
            tagToLayoutId.put("layout/frag_subscribe_promotion_content_0", R.layout.frag_subscribe_promotion_content);
            tagToLayoutId.put("layout/fragment_import_export_data_for_web_0", R.layout.fragment_import_export_data_for_web);
            tagToLayoutId.put("layout/fragment_subscribe_membership_0", R.layout.fragment_subscribe_membership);
            tagToLayoutId.put("layout/fragment_sync_view_0", R.layout.fragment_sync_view);
            tagToLayoutId.put("layout/item_animation_landing_page_0", R.layout.item_animation_landing_page);
            tagToLayoutId.put("layout/item_download_card_0", R.layout.item_download_card);
            tagToLayoutId.put("layout/item_download_main_0", R.layout.item_download_main);
            tagToLayoutId.put("layout/item_download_section_0", R.layout.item_download_section);
            tagToLayoutId.put("layout/item_download_slot_0", R.layout.item_download_slot);
            tagToLayoutId.put("layout/item_download_sort_0", R.layout.item_download_sort);
            tagToLayoutId.put("layout/item_feedback_landing_page_0", R.layout.item_feedback_landing_page);
            tagToLayoutId.put("layout/item_info_artworks_0", R.layout.item_info_artworks);
            tagToLayoutId.put("layout/item_info_best_to_read_0", R.layout.item_info_best_to_read);
            tagToLayoutId.put("layout/item_info_broken_chapter_0", R.layout.item_info_broken_chapter);
            tagToLayoutId.put("layout/item_info_more_vertical_0", R.layout.item_info_more_vertical);
            tagToLayoutId.put("layout/item_info_persons_0", R.layout.item_info_persons);
            tagToLayoutId.put("layout/item_info_stats_0", R.layout.item_info_stats);
            tagToLayoutId.put("layout/item_info_sync_reading_progress_0", R.layout.item_info_sync_reading_progress);
            tagToLayoutId.put("layout/item_landing_page_faster_loading_0", R.layout.item_landing_page_faster_loading);
            tagToLayoutId.put("layout/item_landing_page_static_widget_0", R.layout.item_landing_page_static_widget);
            tagToLayoutId.put("layout/item_main_bottom_badge_0", R.layout.item_main_bottom_badge);
            tagToLayoutId.put("layout/item_manga_header_0", R.layout.item_manga_header);
            tagToLayoutId.put("layout/item_more_alert_0", R.layout.item_more_alert);
            tagToLayoutId.put("layout/item_more_line_divider_0", R.layout.item_more_line_divider);
            tagToLayoutId.put("layout/item_more_normal_0", R.layout.item_more_normal);
            tagToLayoutId.put("layout/item_more_renew_membership_0", R.layout.item_more_renew_membership);
            tagToLayoutId.put("layout/item_more_state_0", R.layout.item_more_state);
            tagToLayoutId.put("layout/item_more_sub_header_0", R.layout.item_more_sub_header);
            tagToLayoutId.put("layout/item_more_subscription_end_soon_0", R.layout.item_more_subscription_end_soon);
            tagToLayoutId.put("layout/item_more_subscription_new_member_0", R.layout.item_more_subscription_new_member);
            tagToLayoutId.put("layout/item_more_version_0", R.layout.item_more_version);
            tagToLayoutId.put("layout/item_static_landing_page_0", R.layout.item_static_landing_page);
            tagToLayoutId.put("layout/item_sync_data_0", R.layout.item_sync_data);
            tagToLayoutId.put("layout/item_sync_data_backup_0", R.layout.item_sync_data_backup);
            tagToLayoutId.put("layout/item_sync_data_mes_0", R.layout.item_sync_data_mes);
            tagToLayoutId.put("layout/item_sync_no_internet_0", R.layout.item_sync_no_internet);
            tagToLayoutId.put("layout/item_sync_restore_initial_sync_fail_0", R.layout.item_sync_restore_initial_sync_fail);
            tagToLayoutId.put("layout/item_sync_restore_normal_0", R.layout.item_sync_restore_normal);
            tagToLayoutId.put("layout/layout_viewer_grid_0", R.layout.layout_viewer_grid);
            tagToLayoutId.put("layout/layout_viewer_grid_ads_0", R.layout.layout_viewer_grid_ads);
            tagToLayoutId.put("layout/layout_viewer_grid_extra_0", R.layout.layout_viewer_grid_extra);
            tagToLayoutId.put("layout/layout_viewer_grid_footer_0", R.layout.layout_viewer_grid_footer);
            tagToLayoutId.put("layout/layout_viewer_grid_image_page_0", R.layout.layout_viewer_grid_image_page);
            tagToLayoutId.put("layout/photoviewer_ads_page_0", R.layout.photoviewer_ads_page);
            tagToLayoutId.put("layout/photoviewer_error_chapter_page_0", R.layout.photoviewer_error_chapter_page);
            tagToLayoutId.put("layout/photoviewer_image_horizontal_page_0", R.layout.photoviewer_image_horizontal_page);
            tagToLayoutId.put("layout/photoviewer_image_vertical_page_0", R.layout.photoviewer_image_vertical_page);
            tagToLayoutId.put("layout/photoviewer_loading_page_0", R.layout.photoviewer_loading_page);
            tagToLayoutId.put("layout/photoviewer_main_new_0", R.layout.photoviewer_main_new);
            tagToLayoutId.put("layout/photoviewer_reading_break_credit_widget_item_0", R.layout.photoviewer_reading_break_credit_widget_item);
            tagToLayoutId.put("layout/photoviewer_reading_break_horizontal_page_0", R.layout.photoviewer_reading_break_horizontal_page);
            tagToLayoutId.put("layout/photoviewer_reading_break_vertical_page_0", R.layout.photoviewer_reading_break_vertical_page);
            tagToLayoutId.put("layout/v3_frag_more_0", R.layout.v3_frag_more);
            tagToLayoutId.put("layout/v3_item_download_failed_chapter_mvvm_0", R.layout.v3_item_download_failed_chapter_mvvm);
            tagToLayoutId.put("layout/v3_item_strip_indie_0", R.layout.v3_item_strip_indie);
            tagToLayoutId.put("layout/v3_item_sync_bar_reading_progress_0", R.layout.v3_item_sync_bar_reading_progress);
            tagToLayoutId.put("layout/viewer_new_settings_0", R.layout.viewer_new_settings);
            tagToLayoutId.put("layout/viewer_reading_break_browser_0", R.layout.viewer_reading_break_browser);
            // This is the last of the 65 entries, pairing with index 65 in layoutIdToIndex and in
            // getDataBinder's switch.
            tagToLayoutId.put("layout/viewer_reading_break_credit_page_0", R.layout.viewer_reading_break_credit_page);
        }

        /**
         * Private and empty, and no instance is created anywhere in this class; only the static
         * map is used.
         */
        private LayoutTagMap() {
        }
    }
}
