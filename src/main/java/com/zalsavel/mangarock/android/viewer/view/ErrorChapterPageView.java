/*
 * Shows a page for a chapter that failed to load. bindViews must run before bind: it caches the
 * error view and retry button and recolors two texts. bind then fills the binding and drives an
 * ErrorViewPresenter on errorView with the page's failure cause. Whether CategoryFilterManager
 * reports page.code as a special source chooses the message, the action label and the action
 * listener: reloading the chapter, or opening the troubleshooter. hitTest keeps touches that land
 * on the retry button.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;

import zalsavel.CategoryFilterManager;
import zalsavel.ChapterError;
import zalsavel.ErrorBaseBinding;
import zalsavel.ErrorViewPresenter;

public final class ErrorChapterPageView extends PageView<ChapterError, ErrorBaseBinding> {

    /**
     * Found in bindViews and handed to the presenter in bind, so bind depends on bindViews having
     * run.
     */
    private ErrorView errorView;
    /**
     * Used only by hitTest, to keep touches on the button inside the page.
     */
    private Button tryAgainButton;

    public ErrorChapterPageView(Context context) {
        super(context);
    }

    public ErrorChapterPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ErrorBaseBinding bindingView) {
        bindingView.setErrorItemValue(page);

        RecyclerViewReader rvReader = reader instanceof RecyclerViewReader ? (RecyclerViewReader) reader : null;
        if (rvReader != null) {
            ReaderViewModel viewModel = rvReader.viewModel;
            bindingView.setErrorVisible(viewModel.isSelectionMode());
            bindingView.setErrorItem(viewModel.currentPage);
            bindingView.setErrorAlpha(viewModel.getScale());
        }

        // True selects the reload path below; false selects the identify-problems path with
        // different text and listener.
        boolean fromMREngine = CategoryFilterManager.getInstance().isSpecialSource(page.code);
        // Reloads page.chapter from index 0 through the reader. It is the try-again listener on
        // both paths.
        OnClickListener fromMRListener = v -> reader.loadChapter(page.chapter, 0);
        Throwable cause;
        // A null cause is replaced by a generic Exception, so the builder always receives a
        // throwable.
        if (page.cause != null) {
            cause = page.cause;
        } else {
            cause = new Exception("error");
        }
        ErrorViewPresenter.Builder builder = new ErrorViewPresenter.Builder(getContext(), errorView, cause);
        ErrorViewPresenter.setIconResId(builder.presenter, R.drawable.v3_ic_error_page_broken);
        ErrorViewPresenter.setTitleResId(builder.presenter, R.string.error_failed_to_load_chapter_title);
        ErrorViewPresenter.setMessageResId(builder.presenter, fromMREngine ?
                        R.string.error_failed_to_load_chapter_message_nab_source :
                        R.string.error_failed_to_load_chapter_message_external_sources);
        // Example: for a special source the action reads Reload and runs fromMRListener; otherwise
        // it reads identify problems and runs identifyProblemsListener.
        ErrorViewPresenter.setActionResId(builder.presenter, fromMREngine ? R.string.error_Reload : R.string.error_identify_problems);
        ErrorViewPresenter.setTryAgainListener(builder.presenter, fromMRListener);
        ErrorViewPresenter.setErrorListener(builder.presenter, fromMREngine ? fromMRListener : identifyProblemsListener);
        // When showError returns false for a page that is not a special source, the retry button
        // is recolored warning_dark.
        boolean errorShown = builder.presenter.showError();
        if (!fromMREngine && !errorShown) {
            errorView.setTryAgainButtonColor(R.color.warning_dark);
        }
    }

    @Override
    public void bindViews() {
        errorView = findViewById(R.id.error_view);
        tryAgainButton = findViewById(R.id.error_button_try_again);
        TextView errorTextStatus = findViewById(R.id.error_text_status);
        // The status text is white and the sub text uses the dark secondary color, both set once
        // when the views are found.
        errorTextStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        TextView errorSubText = findViewById(R.id.error_sub_text);
        errorSubText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary_dark));
    }

    @Override
    public void recycle() {
    }

    @Override
    public boolean hitTest(float x, float y) {
        // A touch inside the retry button's screen bounds, with no tolerance, counts as a hit;
        // otherwise PageView's hitTest decides.
        return isInsideView(tryAgainButton, x, y, 0) || super.hitTest(x, y);
    }

    private final OnClickListener identifyProblemsListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // reader is read at click time, not when the field is built. When the host activity is
            // not a ViewerActivity, the click does nothing.
            FragmentActivity activity = reader.getActivity();
            ViewerActivity viewerActivity = activity instanceof ViewerActivity ? (ViewerActivity) activity : null;
            if (viewerActivity != null)
                viewerActivity.openTroubleShooter(null);
        }
    };
}
