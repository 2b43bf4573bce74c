package com.zalsavel.mangarock.android.screens_v3.main.more.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The avatar image clipped to a circle, with an outer ring and an inner ring between the ring and
 * the image. A ring of width 0 is not drawn; set the fields, then call updateBorder.
 */
public class CircleImageView extends ImageView {
    public int borderColor;
    public int borderWidth;
    public int innerBorderColor;
    public int innerBorderWidth;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void updateBorder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float imageRadius = radius - borderWidth - innerBorderWidth;
        clip.reset();
        clip.addCircle(cx, cy, Math.max(imageRadius, 0f), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawRing(canvas, cx, cy, radius - borderWidth - innerBorderWidth / 2f, innerBorderWidth, innerBorderColor);
        drawRing(canvas, cx, cy, radius - borderWidth / 2f, borderWidth, borderColor);
    }

    private void drawRing(Canvas canvas, float cx, float cy, float radius, int width, int color) {
        if (width > 0) {
            ringPaint.setStrokeWidth(width);
            ringPaint.setColor(color);
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
