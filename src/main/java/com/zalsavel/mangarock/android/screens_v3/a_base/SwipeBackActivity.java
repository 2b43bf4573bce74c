/*
 * Wraps every content layout in a container that swipes back from the left edge, over a dimming
 * shadow that fades as the swipe progresses. It also caches view lookups by id.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.back.SwipeBackLayout;

import java.util.HashMap;

public abstract class SwipeBackActivity extends BaseActivity implements SwipeBackLayout.SwipeBackListener {

    private ImageView shadowView;
    private final SwipeBackLayout.DragEdge dragEdge = SwipeBackLayout.DragEdge.LEFT;

    private SwipeBackLayout swipeBackLayout;

    @Override
    public void setContentView(int layoutResId) {
        // The parent stacks a full-size shadow beneath the SwipeBackLayout, and the requested
        // layout is inflated into the swipe layout on top.
        ViewGroup parent = new RelativeLayout(this);

        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setDragEdge(dragEdge);
        swipeBackLayout.setOnSwipeBackListener(this);

        shadowView = new ImageView(this);
        shadowView.setBackgroundColor(getResources().getColor(R.color.black_54p));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        parent.addView(shadowView, params);

        parent.addView(swipeBackLayout);
        super.setContentView(parent);

        View view = LayoutInflater.from(this).inflate(layoutResId, null);
        swipeBackLayout.addView(view);
    }

    /**
     * Requires setContentView first, since swipeBackLayout is created there.
     */
    public final void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }

    public final void setScrollView(View view) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setScrollChild(view);
        }
    }

    @Override
    public final void onSwipeProgress(float percentScrolled) {
        ImageView imageView = this.shadowView;
        // The shadow fades as the swipe advances: at 0.25 scrolled its alpha is 0.75, and at 1.0
        // it is fully transparent.
        imageView.setAlpha(1.0f - percentScrolled);
    }

    public View findCachedView(int a) {
        // Looks an id up once and caches the view. A null result is stored too, but it is looked
        // up again on the next call because get returns null.
        if (viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(a);
        if (view == null) {
            view = findViewById(a);
            viewCache.put(a, view);
        }

        return view;
    }

    private HashMap viewCache;
}
