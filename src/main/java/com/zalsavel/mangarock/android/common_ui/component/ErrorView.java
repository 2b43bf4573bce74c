/*
 * An error panel with an icon, a status line, a secondary line and a try-again button. Its content
 * can come from XML attributes or from the setters. Each text setter hides its view for null or
 * empty text and shows it otherwise, so the constructor's pass over the attributes leaves any
 * unset part hidden. The click listener and button colour are set separately and apply whether or
 * not the button is visible.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

/**
 * <h1>ErrorView</h1>
 * to show error view
 */
public class ErrorView extends FrameLayout {
    private ImageView icon;
    private TextView statusText;
    private TextView subText;
    private Button tryAgainButton;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.merge_error_view, this);

        icon = (ImageView) findViewById(R.id.error_img_icon);
        statusText = (TextView) findViewById(R.id.error_text_status);
        subText = (TextView) findViewById(R.id.error_sub_text);
        tryAgainButton = (Button) findViewById(R.id.error_button_try_again);

        // When attrs is null the array holds no values, so every getter returns null. The status
        // line, sub text and button then start hidden, and the icon starts empty.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ErrorView);

        // These calls run after the children are cached because each setter uses them.
        setIconError(typedArray.getDrawable(R.styleable.ErrorView_error_icon));
        setTextStatus(typedArray.getString(R.styleable.ErrorView_error_title));
        setSubText(typedArray.getString(R.styleable.ErrorView_error_sub_title));
        setAction(typedArray.getString(R.styleable.ErrorView_error_action));

        typedArray.recycle();
    }

    /**
     * set icon for error view.
     *
     * @param drawable the drawable for icon.
     */
    public void setIconError(Drawable drawable) {
        // A null drawable clears the icon but leaves the ImageView visible.
        icon.setImageDrawable(drawable);
    }

    /**
     * set sub for error view.
     *
     * @param textSub the text sub.
     */
    public void setSubText(CharSequence textSub) {
        // Null or "" sets the line to GONE, so it takes no space. Any other text, such as "Check
        // connection", makes it visible.
        if (textSub == null || textSub.length() == 0) {
            subText.setVisibility(GONE);
            return;
        }
        subText.setVisibility(VISIBLE);
        subText.setText(textSub);
    }

    /**
     * set text status for error view.
     *
     * @param textStatus status that to show
     */
    public void setTextStatus(CharSequence textStatus) {
        if (textStatus == null || textStatus.length() == 0) {
            statusText.setVisibility(GONE);
            return;
        }
        statusText.setVisibility(VISIBLE);
        statusText.setText(textStatus);
    }

    /**
     * set action text for button.
     *
     * @param textAction the action text.
     */
    public void setAction(CharSequence textAction) {
        if (textAction == null || textAction.length() == 0) {
            // A hidden button takes no taps, but any listener set earlier stays attached.
            tryAgainButton.setVisibility(GONE);
            return;
        }
        tryAgainButton.setVisibility(VISIBLE);
        tryAgainButton.setText(textAction);
    }

    public void setOnTryAgainClickListener(View.OnClickListener onClickListener) {
        tryAgainButton.setOnClickListener(onClickListener);
    }

    public void setTryAgainButtonColor(int resColor) {
        // resColor is a colour resource id resolved through ContextCompat, not an ARGB value. An
        // id that is not a colour resource makes the lookup throw Resources.NotFoundException.
        tryAgainButton.setBackgroundColor(ContextCompat.getColor(getContext(), resColor));
    }
}
