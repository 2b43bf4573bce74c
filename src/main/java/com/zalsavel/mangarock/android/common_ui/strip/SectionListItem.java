/*
 * A vertical section made of a header row (title, subtitle and action text) stacked above a
 * horizontal-scrolling RecyclerView, all inflated from one merge layout into this view. The text
 * setters show a label only when it has text and collapse it otherwise. setHeaderVisible swaps the
 * whole header for a top margin on the list. setSnap attaches at most one snap helper to the list.
 */
package com.zalsavel.mangarock.android.common_ui.strip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

import android.support.v7.widget.LinearSnapHelper;
import zalsavel.EdgeSnapHelper;
import zalsavel.SnapAlignment;

public class SectionListItem extends LinearLayout {

    /**
     * Public and assigned once in the constructor from the inflated layout, so callers reach the
     * list directly.
     */
    public RecyclerView recyclerView;

    private View headerContainer;
    private TextView subTitleView;
    private TextView titleView;
    private TextView actionView;
    private boolean snapped = false;

    public SectionListItem(Context context) {
        this(context, null);
    }

    public SectionListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this view as the root adds the merge layout's children here; every
        // findViewById below depends on this running first.
        inflate(context, R.layout.merge_section_list_item, this);

        headerContainer = findViewById(R.id.section_header_container);
        subTitleView = (TextView) findViewById(R.id.section_sub_title);
        titleView = (TextView) findViewById(R.id.section_title);
        actionView = (TextView) findViewById(R.id.section_action);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    public void setHeaderVisible(boolean visible) {
        // The cast only holds because the list's parent is this LinearLayout. The same params
        // object is edited and then set back.
        LinearLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
        if (visible) {
            headerContainer.setVisibility(View.VISIBLE);
            params.topMargin = 0;
        } else {
            headerContainer.setVisibility(View.GONE);
            // With the header gone, the list gets the common_16dp offset as its top margin, so it
            // does not sit flush against the top edge.
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        }
        // Setting the params again requests a new layout, so the margin change takes effect.
        recyclerView.setLayoutParams(params);
    }

    public void setOnActionClickListener(OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void setTextTitle(CharSequence textTitle) {
        setTextOrHide(titleView, textTitle);
    }

    public void setTextSubTitle(CharSequence textSubTitle) {
        setTextOrHide(subTitleView, textSubTitle);
    }

    public void setTextAction(CharSequence textAction) {
        setTextOrHide(actionView, textAction);
    }

    /**
     * Null or zero-length text hides the view with GONE, so it takes no space. For example,
     * setTextAction("") removes the action label, and setTextAction("More") shows it.
     */
    private static void setTextOrHide(View target, CharSequence text) {
        if (text != null && text.length() != 0) {
            target.setVisibility(View.VISIBLE);
            ((TextView)target).setText(text);
            return;
        }
        target.setVisibility(View.GONE);
    }

    // The snap helper is attached only once; later calls are ignored.
    public void setSnap(SnapAlignment alignment) {
        // The flag is set before the alignment is checked, so a first call with neither CENTER nor
        // START still uses up the single attachment.
        if (!snapped) {
            snapped = true;
            if (alignment == SnapAlignment.CENTER) {
                // LinearSnapHelper settles scrolling with the item nearest the list's centre in
                // the middle.
                new LinearSnapHelper().attachToRecyclerView(recyclerView);
            } else if (alignment == SnapAlignment.START) {
                new EdgeSnapHelper().attachToRecyclerView(recyclerView);
            }
        }
    }

}
