/*
 * Builds a section header from a merged layout with a title, an optional subtitle, three action
 * images and an action button. The constructor caches each view and fixes vertical padding; the
 * setters write the title and subtitle.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class SectionTitle extends RelativeLayout {

    private TextView titleView;
    private TextView subTitleView;

    private ImageView[] actionIcons;
    private Button actionButton;

    public SectionTitle(Context context) {
        this(context, null);
    }

    public SectionTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.merge_section_title, this);

        int sixteenDp = getResources().getDimensionPixelSize(R.dimen.common_16dp);
        // Set after inflation, so it replaces any padding from XML: 16dp above and below, none at
        // the sides.
        setPadding(0, sixteenDp, 0, sixteenDp);
        titleView = (TextView) findViewById(R.id.section_title);
        subTitleView = (TextView) findViewById(R.id.section_sub_title);

        // Slots 0 to 2 hold imageAction1 to imageAction3 in that order.
        actionIcons = new ImageView[3];
        actionIcons[0] = (ImageView) findViewById(R.id.imageAction1);
        actionIcons[1] = (ImageView) findViewById(R.id.imageAction2);
        actionIcons[2] = (ImageView) findViewById(R.id.imageAction3);
        actionButton = (Button) findViewById(R.id.section_action);
    }

    public void setTextTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Shows the subtitle on every call, even for null or empty text.
     */
    public void setSubTitle(CharSequence subTtitle) {
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(subTtitle);
    }
}
