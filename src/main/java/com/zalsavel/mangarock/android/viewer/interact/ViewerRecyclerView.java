package com.zalsavel.mangarock.android.viewer.interact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;

/**
 * The reader's page list. Touches also go to the reader's gesture listener (taps turn pages or
 * toggle the bars), and a task set with setComputeScrollRunnable runs on every scroll frame.
 */
public final class ViewerRecyclerView extends RecyclerView {
    private Runnable computeScrollRunnable;
    private Runnable onScrollingRunnable;
    private GestureDetector gestureDetector;
    private AnimatedImageView inOutImageView;
    private ReaderViewModel viewModel;

    public ViewerRecyclerView(Context context) {
        super(context);
    }

    public void setComputeScrollRunnable(Runnable runnable) {
        computeScrollRunnable = runnable;
    }

    public void setOnScrollingRunnable(Runnable runnable) {
        onScrollingRunnable = runnable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    public void setInOutImageView(AnimatedImageView view) {
        inOutImageView = view;
    }

    public void setViewModel(ReaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (computeScrollRunnable != null) {
            computeScrollRunnable.run();
        }
    }
}
