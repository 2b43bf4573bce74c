/*
 * A horizontal bar that inflates a title text and an action text into itself from a merge layout,
 * and switches its background between two theme colors. The constructor reads both colors once
 * from the context theme, falling back to bundled light colors, and starts in the warning color.
 * The two background setters repaint with those stored values, and the text and click setters pass
 * straight to the inflated views.
 */
package com.zalsavel.mangarock.android.common_ui.forced_used;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class ForcedUsedBottomFavorite extends LinearLayout {
    private TextView titleView;
    private TextView actionView;

    /**
     * Both colors are resolved once in the constructor, so switching the background later needs no
     * theme lookup.
     */
    private int warningColor;
    private int primaryColor;

    public ForcedUsedBottomFavorite(Context context) {
        this(context, null);
    }

    public ForcedUsedBottomFavorite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForcedUsedBottomFavorite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);

        // With only a styleable passed, this reads the context theme, so attrs set on this view in
        // XML do not affect these colors.
        TypedArray attributes = context.obtainStyledAttributes(R.styleable.MRStyle);
        warningColor = attributes.getColor(R.styleable.MRStyle_color_Warning, ContextCompat.getColor(context, R.color.warning_light));
        primaryColor = attributes.getColor(R.styleable.MRStyle_color_Primary, ContextCompat.getColor(context, R.color.primary_light_mr));
        attributes.recycle();

        setBackgroundColor(warningColor);
        // Inflating into this view attaches the merge children directly, so the findViewById
        // lookups below must come after this call.
        inflate(context, R.layout.merge_force_used_bottom_favorite, this);

        titleView = (TextView) findViewById(R.id.force_title);
        actionView = (TextView) findViewById(R.id.force_action);
    }

    public void setBackgroundWarning() {
        setBackgroundColor(warningColor);
    }

    public void setBackgroundBlue() {
        setBackgroundColor(primaryColor);
    }

    public void setTextTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTextAction(CharSequence text) {
        actionView.setText(text);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }
}
