/*
 * Holds the header row of a backup and restore list, with its action buttons and a promotion
 * prompt. The constructor binds the views, picks a light or dark sync icon from a stored
 * preference, fills the promotion description and wires the countdown and button listeners.
 * refresh then reads PromotionManager to set the button's state and label, the title, and whether
 * the prompt and its divider show, so it must be called after construction and again whenever
 * promotion data may change.
 */
package com.zalsavel.mangarock.android.screens_v3.backup.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

import zalsavel.PrefUtils;
import zalsavel.PromotionManager;
import zalsavel.ScreenUtils;

public class BackupHeaderHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.back_up_restore_more)
    public TextView readMore;
    @Bind(R.id.btn_back_up)
    public Button action;
    @Bind(R.id.back_up_subtitle)
    public TextView subTitle;
    @Bind(com.zalsavel.mangarock.android.lotus.R.id.tvPromotionDescription)
    TextView tvPromotionDescription;
    @Bind(com.zalsavel.mangarock.android.lotus.R.id.btnCheckItOut)
    Button btnCheckItOut;
    @Bind(R.id.promotion_prompt)
    View promotionPrompt;
    @Bind(com.zalsavel.mangarock.android.lotus.R.id.imgDataSync)
    ImageView imgDataSync;
    @Bind(R.id.promotionDivider)
    View promotionDivider;
    @Bind(com.zalsavel.mangarock.android.lotus.R.id.tvPromotionCountdown)
    PromotionCountdownTextView countdownTextView;
    @Bind(com.zalsavel.mangarock.android.lotus.R.id.tvTitle)
    TextView tvTitle;

    public BackupHeaderHolder(View itemView) {
        super(itemView);
        // Binding has to come first, since every line below reads fields that stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        // a stored theme value of 1 selects the dark theme
        if (PrefUtils.getInt("app-theme-config-value", 0) == 1) {
            imgDataSync.setImageResource(R.drawable.v3_vector_ic_data_sync_dark);
        } else {
            imgDataSync.setImageResource(R.drawable.v3_vector_ic_data_sync_light);
        }
        // The localized format string receives the coupon duration in months as its single
        // argument.
        tvPromotionDescription.setText(String.format(itemView.getContext().getString(R.string.promotion_prompt_backup_restore_description), PromotionManager.getCouponDurationInMonths()));
        // Whenever the countdown view invokes its listener, the check-it-out button of this holder
        // is disabled.
        countdownTextView.setListener(() -> disableCheckItOut(this));
        btnCheckItOut.setOnClickListener(BackupHeaderHolder::openSubscribePromotion);
    }

    public final void refresh() {
        // The button is enabled only while coupon time remains; a remaining value of 0, for
        // example, leaves it disabled.
        btnCheckItOut.setEnabled(PromotionManager.getRemainingCouponMillis() > 0);
        btnCheckItOut.setText(PromotionManager.getCtaLabel());
        tvTitle.setText(PromotionManager.getPromptText(PromotionManager.PromptType.SMALL_PROMPT, PromotionManager.TextType.HEADER_TEXT));
        boolean shouldShow = PromotionManager.instance.shouldShowPromotion(PromotionLocation.BACKUP_RESTORE);
        // The prompt and its divider always share one visibility, and GONE removes them from
        // layout rather than just hiding them.
        int visibility = shouldShow ? View.VISIBLE : View.GONE;
        promotionPrompt.setVisibility(visibility);
        promotionDivider.setVisibility(visibility);
    }

    public static void disableCheckItOut(BackupHeaderHolder holder) {
        holder.btnCheckItOut.setEnabled(false);
    }

    public static void openSubscribePromotion(View view) {
        // When the view's context yields no Activity, the click does nothing.
        Activity activity = ScreenUtils.getActivity(view.getContext());
        if (activity != null) {
            SubscribePromotionActivity.launch(activity, "backup_restore", false, PromotionManager.PromptType.DETAIL_SYNC, 0.0F, 0, 0);
        }
    }
}
