/*
 * Connects the views of the troubleshooter activity's layout to its fields and sends their clicks
 * to its handler methods, in the generated ButterKnife style. bind looks up each view once with
 * findRequiredView, casts it with castView where the field is narrower than View, and attaches a
 * DebouncingOnClickListener where a handler is wanted. unbind later clears only the field
 * references. Ids, field names and handler names here must stay in step with the @Bind and
 * @OnClick annotations on TroubleShooterActivity.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

/**
 * The type bound T lets the anonymous listeners call the activity's package-private handlers, and
 * it lets bind assign fields directly without reflection.
 */
public class TroubleShooterActivity$$ViewBinder<T extends TroubleShooterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The toolbar id comes from the com.zalsavel.mangarock.android.R class, while every other
        // id uses the imported app R. The activity's @Bind for mToolbar uses the same class, so
        // both sides must change together.
        view = finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
        // castView converts the found View to the field's declared type, here WebView. If the
        // layout holds a different widget under this id, the cast fails here rather than later
        // when the field is used.
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        // The overlay field is typed as plain View, so the found view is assigned without a cast.
        // The same applies to every container field bound this way below.
        view = finder.findRequiredView(source, R.id.overlay, "field 'mViewOverlay'");
        target.mViewOverlay = view;
        view = finder.findRequiredView(source, R.id.address, "field 'mAddressBar'");
        target.mAddressBar = finder.castView(view, R.id.address, "field 'mAddressBar'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.info_bar_loading_text, "field 'mLoadingTitle'");
        target.mLoadingTitle = finder.castView(view, R.id.info_bar_loading_text, "field 'mLoadingTitle'");
        view = finder.findRequiredView(source, R.id.info_bar_loading_msg, "field 'mLoadingMessage'");
        target.mLoadingMessage = finder.castView(view, R.id.info_bar_loading_msg, "field 'mLoadingMessage'");
        view = finder.findRequiredView(source, R.id.info_bar_loading_container, "field 'mLoadingLayout'");
        target.mLoadingLayout = view;
        view = finder.findRequiredView(source, R.id.info_bar_error, "field 'mErrorLayout'");
        target.mErrorLayout = view;
        view = finder.findRequiredView(source, R.id.error_msg, "field 'mErrorMessage'");
        target.mErrorMessage = finder.castView(view, R.id.error_msg, "field 'mErrorMessage'");
        // This id feeds both a field and a click handler, so the description names both. One
        // lookup serves the assignment and the listener that follows.
        view = finder.findRequiredView(source, R.id.error_view_btn, "field 'mErrorButton' and method 'onErrorViewOnMrSourceClicked'");
        target.mErrorButton = finder.castView(view, R.id.error_view_btn, "field 'mErrorButton'");
        // DebouncingOnClickListener filters rapid repeat clicks across these bound views, so a
        // quick double tap does not run a handler such as the download or retry actions twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Only some handlers take the clicked view. This one receives p0
                        // unchanged, while handlers declared without parameters are called with no
                        // argument.
                        target.onErrorViewOnMrSourceClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_question, "field 'mQuestionLayout'");
        target.mQuestionLayout = view;
        view = finder.findRequiredView(source, R.id.info_bar_problem, "field 'mProblemLayout'");
        target.mProblemLayout = view;
        view = finder.findRequiredView(source, R.id.problem_title, "field 'mProblemTitle'");
        target.mProblemTitle = finder.castView(view, R.id.problem_title, "field 'mProblemTitle'");
        view = finder.findRequiredView(source, R.id.problem_msg, "field 'mProblemMessage'");
        target.mProblemMessage = finder.castView(view, R.id.problem_msg, "field 'mProblemMessage'");
        view = finder.findRequiredView(source, R.id.problem_manual_info, "field 'mProblemManualInfo'");
        target.mProblemManualInfo = finder.castView(view, R.id.problem_manual_info, "field 'mProblemManualInfo'");
        view = finder.findRequiredView(source, R.id.problem_btn_raised, "field 'mProblemRaised' and method 'onManualDownloadClick'");
        target.mProblemRaised = finder.castView(view, R.id.problem_btn_raised, "field 'mProblemRaised'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onManualDownloadClick();
                    }
                });
        // The flat problem button reuses the error button's handler, so both buttons lead to the
        // same behaviour. This matches the two ids listed in the activity's @OnClick on that
        // method.
        view = finder.findRequiredView(source, R.id.problem_btn_flat, "field 'mProblemFlat' and method 'onErrorViewOnMrSourceClicked'");
        target.mProblemFlat = finder.castView(view, R.id.problem_btn_flat, "field 'mProblemFlat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onErrorViewOnMrSourceClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_on_boarding, "field 'mBoardingContainer'");
        target.mBoardingContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_web, "field 'mToolContainer'");
        target.mToolContainer = view;
        // Back and forward are kept as fields so that onPageFinished can enable them from the
        // WebView's history, and they also get click handlers here.
        view = finder.findRequiredView(source, R.id.info_bar_web_back, "field 'mToolBack' and method 'onToolBackClick'");
        target.mToolBack = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onToolBackClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_web_forward, "field 'mToolForward' and method 'onToolForwardClick'");
        target.mToolForward = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onToolForwardClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_failed, "field 'mLocateContainer'");
        target.mLocateContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_failed_title, "field 'mLocateTitle'");
        target.mLocateTitle = finder.castView(view, R.id.info_bar_failed_title, "field 'mLocateTitle'");
        view = finder.findRequiredView(source, R.id.info_bar_failed_sub, "field 'mLocateSubTitle'");
        target.mLocateSubTitle = finder.castView(view, R.id.info_bar_failed_sub, "field 'mLocateSubTitle'");
        view = finder.findRequiredView(source, R.id.info_bar_failed_action, "field 'mLocateAction'");
        target.mLocateAction = finder.castView(view, R.id.info_bar_failed_action, "field 'mLocateAction'");
        view = finder.findRequiredView(source, R.id.info_bar_pick, "field 'mPickContainer'");
        target.mPickContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_pick_text, "field 'mPickText'");
        target.mPickText = finder.castView(view, R.id.info_bar_pick_text, "field 'mPickText'");
        view = finder.findRequiredView(source, R.id.info_bar_confirm, "field 'mConfirmContainer'");
        target.mConfirmContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_confirm_chapter1, "field 'mConfirmText1'");
        target.mConfirmText1 = finder.castView(view, R.id.info_bar_confirm_chapter1, "field 'mConfirmText1'");
        view = finder.findRequiredView(source, R.id.info_bar_confirm_chapter2, "field 'mConfirmText2'");
        target.mConfirmText2 = finder.castView(view, R.id.info_bar_confirm_chapter2, "field 'mConfirmText2'");
        view = finder.findRequiredView(source, R.id.info_bar_list, "field 'mListContainer'");
        target.mListContainer = view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.info_bar_list_pick_container, "field 'mListPickContainer'");
        target.mListPickContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_list_pick_text, "field 'mListPickText'");
        target.mListPickText = finder.castView(view, R.id.info_bar_list_pick_text, "field 'mListPickText'");
        view = finder.findRequiredView(source, R.id.info_bar_list_pick_action, "field 'mListPickAction' and method 'onListButtonStartDownloadClick'");
        target.mListPickAction = finder.castView(view, R.id.info_bar_list_pick_action, "field 'mListPickAction'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onListButtonStartDownloadClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_list_prepare_container, "field 'mListPrepareContainer'");
        target.mListPrepareContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_list_done_container, "field 'mListDoneContainer'");
        target.mListDoneContainer = view;
        view = finder.findRequiredView(source, R.id.info_bar_list_done_retry, "field 'mListDoneRetry' and method 'onListButtonRetryClick'");
        target.mListDoneRetry = finder.castView(view, R.id.info_bar_list_done_retry, "field 'mListDoneRetry'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onListButtonRetryClick();
                    }
                });
        // The yes/no buttons, refresh, pick action, help, confirm buttons, onboarding action and
        // done action are bound only for clicks. They have no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.no_btn, "method 'onNoBtnClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onNoBtnClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.yes_btn, "method 'onYesBtnClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onYesBtnClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_web_refresh, "method 'onToolRefreshClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onToolRefreshClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_pick_action, "method 'onPickChapterActionClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onPickChapterActionClick();
                    }
                });
        // The help button and the pick action button run the same handler, which opens the manual
        // page for the current source.
        view = finder.findRequiredView(source, R.id.info_bar_web_help, "method 'onPickChapterActionClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onPickChapterActionClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_confirm_cancel, "method 'onConfirmCancelClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onConfirmCancelClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_confirm_button, "method 'onConfirmActionClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onConfirmActionClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_on_boarding_action, "method 'onBoardingGotClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onBoardingGotClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.info_bar_list_done_action, "method 'onListButtonDoneClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onListButtonDoneClick();
                    }
                });
    }

    /**
     * Sets every bound field back to null so the activity no longer points at its view tree. Click
     * listeners attached in bind are left on the views, and any access to these fields after this
     * call sees null.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mWebView = null;
        target.mViewOverlay = null;
        target.mAddressBar = null;
        target.mProgress = null;
        target.mLoadingTitle = null;
        target.mLoadingMessage = null;
        target.mLoadingLayout = null;
        target.mErrorLayout = null;
        target.mErrorMessage = null;
        target.mErrorButton = null;
        target.mQuestionLayout = null;
        target.mProblemLayout = null;
        target.mProblemTitle = null;
        target.mProblemMessage = null;
        target.mProblemManualInfo = null;
        target.mProblemRaised = null;
        target.mProblemFlat = null;
        target.mBoardingContainer = null;
        target.mToolContainer = null;
        target.mToolBack = null;
        target.mToolForward = null;
        target.mLocateContainer = null;
        target.mLocateTitle = null;
        target.mLocateSubTitle = null;
        target.mLocateAction = null;
        target.mPickContainer = null;
        target.mPickText = null;
        target.mConfirmContainer = null;
        target.mConfirmText1 = null;
        target.mConfirmText2 = null;
        target.mListContainer = null;
        target.mRecyclerView = null;
        target.mListPickContainer = null;
        target.mListPickText = null;
        target.mListPickAction = null;
        target.mListPrepareContainer = null;
        target.mListDoneContainer = null;
        target.mListDoneRetry = null;
    }
}
