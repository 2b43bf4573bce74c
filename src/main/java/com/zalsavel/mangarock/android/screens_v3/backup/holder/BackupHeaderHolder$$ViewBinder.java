/*
 * Copies views from a layout into the fields of a BackupHeaderHolder and later clears them. bind
 * looks up each view by id through the ButterKnife Finder and casts it to its field's type, while
 * unbind sets the same ten fields back to null. bind must run before any code reads those fields.
 */
package com.zalsavel.mangarock.android.screens_v3.backup.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

public class BackupHeaderHolder$$ViewBinder<T extends BackupHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails rather than returning null when the id is missing from
   * source, and castView fails when the view is not of the field's type; the quoted field name
   * only describes such a failure. Some ids come from the app's R class and others from the lotus
   * module's R class, so the layout must contain both sets.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_up_restore_more, "field 'readMore'");
    target.readMore = (TextView) finder.castView(view, R.id.back_up_restore_more, "field 'readMore'");
    view = (View) finder.findRequiredView(source, R.id.btn_back_up, "field 'action'");
    target.action = (Button) finder.castView(view, R.id.btn_back_up, "field 'action'");
    view = (View) finder.findRequiredView(source, R.id.back_up_subtitle, "field 'subTitle'");
    target.subTitle = (TextView) finder.castView(view, R.id.back_up_subtitle, "field 'subTitle'");
    view = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.tvPromotionDescription, "field 'tvPromotionDescription'");
    target.tvPromotionDescription = (TextView) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.tvPromotionDescription, "field 'tvPromotionDescription'");
    view = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.btnCheckItOut, "field 'btnCheckItOut'");
    target.btnCheckItOut = (Button) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.btnCheckItOut, "field 'btnCheckItOut'");
    view = (View) finder.findRequiredView(source, R.id.promotion_prompt, "field 'promotionPrompt'");
    // promotionPrompt and promotionDivider are declared as plain View, so the found view is
    // assigned without a cast.
    target.promotionPrompt = view;
    view = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.imgDataSync, "field 'imgDataSync'");
    target.imgDataSync = (ImageView) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.imgDataSync, "field 'imgDataSync'");
    view = (View) finder.findRequiredView(source, R.id.promotionDivider, "field 'promotionDivider'");
    target.promotionDivider = view;
    view = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.tvPromotionCountdown, "field 'countdownTextView'");
    target.countdownTextView = (PromotionCountdownTextView) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.tvPromotionCountdown, "field 'countdownTextView'");
    view = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.tvTitle, "field 'tvTitle'");
  }

  /**
   * Nulls every field bound in bind, one for one, so the holder releases its view references.
   */
  @Override public void unbind(T target) {
    target.readMore = null;
    target.action = null;
    target.subTitle = null;
    target.tvPromotionDescription = null;
    target.btnCheckItOut = null;
    target.promotionPrompt = null;
    target.imgDataSync = null;
    target.promotionDivider = null;
    target.countdownTextView = null;
    target.tvTitle = null;
  }
}
