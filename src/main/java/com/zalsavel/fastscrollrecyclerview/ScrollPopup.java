/*
 * Draws a floating label beside a scrollbar: a rounded, translucent box holding one line of bold
 * text, styled from FastScrollRecyclerView attributes. The owner sets viewWidth and scrollOffset,
 * then passes text to setText. setText hides the popup for empty text, and otherwise measures the
 * text through updateLayout when it differs from the last text. draw paints only while visible and
 * places the box around centerY at draw time, so moving it vertically needs no relayout. A change
 * to viewWidth or scrollOffset alone takes effect only after updateLayout is called again.
 */
package com.zalsavel.fastscrollrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import zalsavel.Dimens;

public class ScrollPopup {

    private TextPaint paint;
    private Rect textRect;
    private RectF backgroundRect;

    private String text;

    /**
     * Raw pixels, not scaled by density like the paddings below; the attribute fallback uses the
     * same value.
     */
    private float textSize = 60;

    private int horizontalPadding = (int) (8 * Dimens.density);
    private int verticalPadding = (int) (8 * Dimens.density);
    private int radius = (int) (4 * Dimens.density);

    private int textColor = Color.WHITE;
    private int backgroundColor = 0xaa000000;

    private int margin = (int) (40 * Dimens.density);

    private boolean visible = false;

    private int popupLeft;
    private int popupHeight;
    private int popupWidth;

    int viewHeight;
    /**
     * Host view width, read only for left-to-right placement in updateLayout.
     */
    int viewWidth;

    private boolean isRtl;

    Rect tmpRect = new Rect();

    /**
     * Distance from the view edge that holds the scrollbar, added to margin on both sides.
     */
    public int scrollOffset;
    public int centerY;

    public ScrollPopup(Context context, AttributeSet attrs) {
        // Read once here, so a later change of layout direction does not move the popup.
        isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FastScrollRecyclerView);
        horizontalPadding = typedArray.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPopupHorizontalPadding, (int) (8 * Dimens.density));
        verticalPadding = typedArray.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPopupVerticalPadding, (int) (8 * Dimens.density));
        radius = typedArray.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPopupRadius, (int) (4 * Dimens.density));
        textColor = typedArray.getColor(R.styleable.FastScrollRecyclerView_fastScrollPopupTextColor, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.FastScrollRecyclerView_fastScrollPopupTextSize, 60);
        backgroundColor = typedArray.getColor(R.styleable.FastScrollRecyclerView_fastScrollPopupBgColor, 0xaa000000);
        margin = typedArray.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPopupMargin, (int) (40 * Dimens.density));
        typedArray.recycle();

        paint = new TextPaint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        textRect = new Rect();
        backgroundRect = new RectF();
    }

    public final void draw(Canvas canvas) {
        if (visible) {
            paint.setColor(backgroundColor);
            // For example, centerY 300 and popupHeight 40 give top 280, so the box spans 280 to
            // 320.
            int top = centerY - popupHeight / 2;
            backgroundRect.set(popupLeft, top, popupLeft + popupWidth, top + popupHeight);
            canvas.drawRoundRect(backgroundRect, radius, radius, paint);

            paint.setColor(textColor);
            // The baseline sits the text bounds height below the padded top, e.g. top 280, padding
            // 8 and height 24 give 312.
            canvas.drawText(text, popupLeft + horizontalPadding, top + verticalPadding + textRect.height(), paint);
        }
    }

    public final void setText(String text) {
        // Null or empty text hides the popup but keeps the previous text and layout.
        if (TextUtils.isEmpty(text)) {
            visible = false;
            return;
        }
        visible = true;
        // The same text skips measuring, so position inputs changed since the last measure are not
        // picked up here.
        if (!text.equals(this.text)) {
            this.text = text;
            updateLayout();
        }
    }

    public void updateLayout() {
        if (this.text != null) {
            paint.getTextBounds(text, 0, text.length(), textRect);
            popupWidth = textRect.width() + horizontalPadding * 2;
            popupHeight = textRect.height() + verticalPadding * 2;
            // The popup sits beside the scrollbar, which is on the left in RTL layouts
            if (isRtl) {
                popupLeft = scrollOffset + margin;
            } else {
                // E.g. viewWidth 1080, scrollOffset 20, margin 40 and popupWidth 100 put the left
                // edge at 920, leaving margin plus scrollOffset between the right edge and the
                // view edge.
                popupLeft = viewWidth - scrollOffset - margin - popupWidth;
            }
        }
    }
}
