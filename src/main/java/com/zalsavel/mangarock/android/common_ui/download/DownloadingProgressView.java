/*
 * A download status card with up to three stacked sections: progress with title, time, bar and
 * action button; a pause notice with its own button; and a failure notice with a button. Callers
 * toggle each section and set its text and listeners. The two dividers are set only inside the
 * pause and failure visibility setters, from what else is visible at that moment, so the progress
 * container's visibility should be set before the pause section's, and both before the failure
 * section's. setDownloadingState picks the action icon and the progress drawable.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class DownloadingProgressView extends CardView {
    private View progressContainer;
    private TextView titleView;
    private TextView timeView;
    private ProgressBar progressBar;
    private ImageView actionButton;
    private View failContainer;
    private TextView failText;
    private Button failAction;
    private View pauseContainer;
    private TextView pauseText;
    private Button pauseAction;
    private View divider1;
    private View divider2;

    public enum DownloadingState {
        DOWNLOADING, QUEUING, PAUSED, AUTO_PAUSE
    }

    public DownloadingProgressView(Context context) {
        this(context, null);
    }

    public DownloadingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(getResources().getDimensionPixelOffset(R.dimen.common_2dp));
        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.common_1dp));
        inflate(context, R.layout.merge_downloading_progress_view, this);

        progressContainer = findViewById(R.id.downloading_progress_container);
        titleView = (TextView) findViewById(R.id.downloading_title);
        timeView = (TextView) findViewById(R.id.downloading_time);
        progressBar = (ProgressBar) findViewById(R.id.downloading_progress);
        actionButton = (ImageView) findViewById(R.id.downloading_action);
        failContainer = findViewById(R.id.downloading_fail_container);
        failText = (TextView) findViewById(R.id.downloading_fail_text);
        failAction = (Button) findViewById(R.id.downloading_fail_action);
        pauseContainer = findViewById(R.id.downloading_pause_container);
        pauseText = (TextView) findViewById(R.id.downloading_pause_text);
        pauseAction = (Button) findViewById(R.id.downloading_pause_action);
        divider1 = findViewById(R.id.downloading_divider1);
        divider2 = findViewById(R.id.downloading_divider2);
    }

    public void setTextTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTextTime(CharSequence time) {
        // Empty or null time hides the view; a later non-empty value shows it again with the new
        // text.
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setVisibility(VISIBLE);
            timeView.setText(time);
        }
    }

    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    public void setDownloadingState(DownloadingState downloadingState) {
        // Starts from the queuing drawable and an enabled button, so each call resets what the
        // previous state set; only DOWNLOADING swaps in its own drawable.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_manga_progress_queuing));
        actionButton.setEnabled(true);
        // AUTO_PAUSE shows its own icon and disables the button, so it takes no clicks.
        if (downloadingState == DownloadingState.AUTO_PAUSE) {
            actionButton.setImageResource(R.drawable.vector_ic_downloading_auto_pause);
            actionButton.setEnabled(false);
        } else if (downloadingState == DownloadingState.DOWNLOADING) {
            actionButton.setImageResource(R.drawable.vector_ic_downloading_downloading);
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_manga_progress_downloading));
        } else {
            actionButton.setImageResource(R.drawable.vector_ic_downloading_pause);
        }
    }

    public void setProgressContainerVisible(boolean visible) {
        progressContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnProgressClickListener(OnClickListener l) {
        // Enabled only while a listener is set; passing null also disables the container.
        progressContainer.setEnabled(l != null);
        progressContainer.setOnClickListener(l);
    }

    public void setOnDownloadingActionClickListener(OnClickListener l) {
        actionButton.setOnClickListener(l);
    }

    public void setFailedContainerVisible(boolean visible) {
        failContainer.setVisibility(visible ? VISIBLE : GONE);
        // divider2 shows only when the failure section shows and the progress or pause section is
        // already visible. Example: progress GONE, pause VISIBLE, failure shown gives divider2
        // VISIBLE; all three hidden but failure gives GONE.
        if (visible && (progressContainer.getVisibility() == VISIBLE || pauseContainer.getVisibility() == VISIBLE)) {
            divider2.setVisibility(VISIBLE);
        } else {
            divider2.setVisibility(GONE);
        }
    }

    public void setTextFailed(CharSequence text) {
        failText.setText(text);
    }

    public void setTextActionFailed(CharSequence text) {
        failAction.setText(text);
    }

    public void setOnFailedActionClickListener(OnClickListener l) {
        failAction.setOnClickListener(l);
    }

    public void setPauseContainerVisible(boolean visible) {
        pauseContainer.setVisibility(visible ? VISIBLE : GONE);
        // divider1 follows the progress container's visibility at the time of this call; a later
        // setProgressContainerVisible does not update it.
        if (visible && progressContainer.getVisibility() == VISIBLE) {
            divider1.setVisibility(VISIBLE);
        } else {
            divider1.setVisibility(GONE);
        }
    }

    public void setTextPause(CharSequence text) {
        pauseText.setText(text);
    }

    public void setTextActionPause(CharSequence text) {
        pauseAction.setText(text);
    }

    /**
     * Hides only the button; the pause text stays as it is.
     */
    public void setActionPauseVisible(boolean visible) {
        pauseAction.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnPauseActionClickListener(OnClickListener l) {
        pauseAction.setOnClickListener(l);
    }
}
