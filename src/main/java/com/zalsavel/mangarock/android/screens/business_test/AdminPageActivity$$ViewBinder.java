/*
 * Wires AdminPageActivity to its layout. bind looks up each required view by resource id, casts it
 * to the widget type of the matching activity field and stores it there. It then attaches
 * debounced click listeners that forward the other-setting and indie-preview buttons to the
 * activity's handlers. unbind clears the view fields that bind assigned. The activity calls
 * ButterKnife.bind(this) right after setContentView, so every id used here must exist in that
 * inflated layout.
 */
package com.zalsavel.mangarock.android.screens.business_test;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class AdminPageActivity$$ViewBinder<T extends AdminPageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name becomes part of that failure message. castView reports the same name if the
        // view is not an EditText. Every line in this block follows this pattern, so renaming or
        // dropping one of these ids in the layout breaks binding for the whole screen.
        target.mEditConfig = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.config, "field 'mEditConfig'"), R.id.config, "field 'mEditConfig'");
        target.mEditTextForYou = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.for_you, "field 'mEditTextForYou'"), R.id.for_you, "field 'mEditTextForYou'");
        target.mEditCodePush = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.code_push_edit, "field 'mEditCodePush'"), R.id.code_push_edit, "field 'mEditCodePush'");
        target.mEditTextApi = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.api_edit, "field 'mEditTextApi'"), R.id.api_edit, "field 'mEditTextApi'");
        target.mEditIndie = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.indie_edit, "field 'mEditIndie'"), R.id.indie_edit, "field 'mEditIndie'");
        target.mChecksumTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.check_sum_title, "field 'mChecksumTitle'"), R.id.check_sum_title, "field 'mChecksumTitle'");
        target.mChecksumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.check_sum_text, "field 'mChecksumText'"), R.id.check_sum_text, "field 'mChecksumText'");
        target.mFbIdTokenText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fb_id_token_text, "field 'mFbIdTokenText'"), R.id.fb_id_token_text, "field 'mFbIdTokenText'");
        target.mFcmTokenText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fcm_token_text, "field 'mFcmTokenText'"), R.id.fcm_token_text, "field 'mFcmTokenText'");
        target.mTextPointTo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.end_point_text, "field 'mTextPointTo'"), R.id.end_point_text, "field 'mTextPointTo'");
        target.mTextVersionCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.build_version_text, "field 'mTextVersionCode'"), R.id.build_version_text, "field 'mTextVersionCode'");
        target.mTextViewApi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.api_text, "field 'mTextViewApi'"), R.id.api_text, "field 'mTextViewApi'");
        target.mTextViewConfig = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.config_text, "field 'mTextViewConfig'"), R.id.config_text, "field 'mTextViewConfig'");
        target.mTextViewJson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.json_text, "field 'mTextViewJson'"), R.id.json_text, "field 'mTextViewJson'");
        target.mTextViewUserId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_id_text, "field 'mTextViewUserId'"), R.id.user_id_text, "field 'mTextViewUserId'");
        target.mTextViewCodePush = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.code_push_text, "field 'mTextViewCodePush'"), R.id.code_push_text, "field 'mTextViewCodePush'");
        // These three CheckBox fields show saved flags that onCreate loads and that the apply menu
        // action writes back.
        target.mSyncFireBase = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.admin_sync_fire_base, "field 'mSyncFireBase'"), R.id.admin_sync_fire_base, "field 'mSyncFireBase'");
        target.mSyncAdsMediation = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.admin_sync_ads_mediation, "field 'mSyncAdsMediation'"), R.id.admin_sync_ads_mediation, "field 'mSyncAdsMediation'");
        target.mSyncForceUpdate = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.admin_force_update_app, "field 'mSyncForceUpdate'"), R.id.admin_force_update_app, "field 'mSyncForceUpdate'");
        ((View) finder.findRequiredView(source, R.id.other_setting, "method 'onOtherSettingClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {

                // DebouncingOnClickListener runs doClick only for the first click until its
                // debounce resets, so a quick double tap starts AdminConfigActivity once.
                target.onOtherSettingClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.indie_preview, "method 'onIndieClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {

                // onIndieClick reads mEditIndie when the click happens, not at bind time, so it
                // depends on that field still being bound.
                target.onIndieClick();
            }
        });
    }

    @Override
    public void unbind(T target) {

        target.mEditConfig = null;
        target.mEditTextForYou = null;
        target.mEditCodePush = null;
        target.mEditTextApi = null;
        target.mEditIndie = null;
        target.mChecksumTitle = null;
        target.mChecksumText = null;
        target.mFbIdTokenText = null;
        target.mFcmTokenText = null;
        target.mTextPointTo = null;
        target.mTextVersionCode = null;
        target.mTextViewApi = null;
        target.mTextViewConfig = null;
        target.mTextViewJson = null;
        target.mTextViewUserId = null;
        target.mTextViewCodePush = null;
        target.mSyncFireBase = null;
        target.mSyncAdsMediation = null;
        target.mSyncForceUpdate = null;
    }
}
