/*
 * A vertical panel that inflates a thumbnail, title, description, learn-more link and action
 * button into itself from a merge layout. The constructor paints the background with the theme's
 * neutral color, falling back to a bundled light color, and then keeps a reference to each child
 * view. The setters pass text, the image URL and click listeners to those views. setActionVisible
 * shows or hides the button, and when it hides the button it also adds bottom padding.
 */
package com.zalsavel.mangarock.android.common_ui.forced_used;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class ForcedUsedBottomInfo extends LinearLayout {
    private Thumbnail thumbnail;
    private TextView titleView;
    private TextView descriptionView;

    private TextView learnMoreView;
    private Button actionButton;

    public ForcedUsedBottomInfo(Context context) {
        this(context, null);
    }

    public ForcedUsedBottomInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForcedUsedBottomInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        // Only the context theme is read here, so attrs given to this view do not change the
        // background color.
        TypedArray attributes = context.obtainStyledAttributes(R.styleable.MRStyle);
        int neutral2Color = attributes.getColor(R.styleable.MRStyle_color_Neutral2, ContextCompat.getColor(context, R.color.neutral2_light));
        attributes.recycle();

        setBackgroundColor(neutral2Color);
        // The merge children attach directly to this view, and the lookups below depend on this
        // call running first.
        inflate(context, R.layout.merge_force_used_bottom_info, this);

        thumbnail = (Thumbnail) findViewById(R.id.force_thumbnail);
        titleView = (TextView) findViewById(R.id.force_title);
        descriptionView = (TextView) findViewById(R.id.force_description);
        learnMoreView = (TextView) findViewById(R.id.force_learn_more);
        actionButton = (Button) findViewById(R.id.force_action);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        thumbnail.setImageUrl(thumbnailUrl);
    }

    public void setTextTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTextDescription(CharSequence text) {
        descriptionView.setText(text);
    }

    public void setTextLearnMore(CharSequence text) {
        learnMoreView.setText(text);
    }

    public void setOnLearnMoreClickListener(View.OnClickListener listener) {
        learnMoreView.setOnClickListener(listener);
    }

    public void setTextAction(CharSequence text) {
        actionButton.setText(text);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /**
     * For example, false sets the button to GONE, which removes its space, and gives the panel
     * bottom padding from the common_12dp dimension. True only changes visibility and leaves the
     * padding as it is.
     */
    public void setActionVisible(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.common_12dp));
        }
    }
}
