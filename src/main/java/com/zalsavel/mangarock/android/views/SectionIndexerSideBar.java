/*
 * Draws a vertical column of section labels and turns touches on it into list positions for fast
 * scrolling. onDraw spaces the labels evenly below a top offset and stores the height of each
 * label, and onTouchEvent reuses that height to map the touch y coordinate back to a section
 * index. Until a draw has set that height, no section is reported. setFontSize derives the label
 * height and the top offset, and the setters redraw the view.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import com.zalsavel.mangarock.android.R;

public class SectionIndexerSideBar extends View {
    /**
     * Supplies the section labels drawn on the side bar and maps a section index
     * to a position in the list.
     */
    public interface SectionIndexer {
        /**
         * Labels are drawn with toString; a null or empty list means nothing is drawn and touches
         * are ignored.
         */
        public List<?> getSections();

        /**
         * Receives an index already clamped to 0..size-1 of getSections.
         */
        public int getPositionForSection(int sectionIndex);
    }


    /**
     * onSectionSelected fires on every down, move, up or other touch event on the bar, before
     * onFastScrollStart on down and onFastScrollEnd on up.
     */
    public interface OnFastScrollListener{

        public void onSectionSelected(int position);
        public void onFastScrollStart();
        public void onFastScrollEnd();
    }



    boolean forceTextColor = false;
    float textHeight;

    int pressingBackground = 0x22000000;
    int normalBackground = 0x00000000;
    int textColor = 0xff000000;
    /**
     * Starting at -1 means the first setFontSize call, made by the constructor, is never skipped
     * by its same-size check.
     */
    int fontSize = -1;



    /**
     * Top margin before the first label baseline, set by setFontSize to five times the height of
     * "A".
     */
    float startOffset;
    /**
     * Vertical step between label baselines; written by onDraw and read by onTouchEvent, so it
     * stays 0 until the first draw.
     */
    float itemHeight;

    OnFastScrollListener fastScrollListener;
    public SectionIndexer sectionIndexer;
    Paint paint;


    /**
     * Creates a {@link SectionIndexerSideBar}
     *
     * @param context The context
     */
    public SectionIndexerSideBar(Context context) {
        this(context, null);
    }

    /**
     * Creates a {@link SectionIndexerSideBar}
     *
     * @param context The context
     * @param attrs The atrributes of the XML tag that is inflating the view
     */
    public SectionIndexerSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates a {@link SectionIndexerSideBar}
     *
     * @param context The context
     * @param attrs The atrributes of the XML tag that is inflating the view
     * @param defStyle The default style to apply
     */
    public SectionIndexerSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionIndexerSideBar);

        // styleable indices: 0 font size, 1 text color, 2 normal background, 3 pressing background
        textColor = a.getColor(1, 0xFF000000);
        normalBackground = a.getColor(2, 0x00000000);
        pressingBackground = a.getColor(3, 0x22000000);

        // Defaults to 11 scaled pixels, so the size follows the user's font scale setting.
        setFontSize(a.getDimensionPixelSize(0, (int)(11 * getResources().getDisplayMetrics().scaledDensity)));
        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if ( forceTextColor ) {
            paint.setColor(pressingBackground);
        }

        if (sectionIndexer == null) {
            return;
        }

        List<?> sections = sectionIndexer.getSections();
        if ((sections == null) || sections.isEmpty()) {
            return;
        }

        if (paint == null ) {
            paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        }

        paint = paint;paint.setTextSize(fontSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);

        float widthCenter = getMeasuredWidth() / 2;


        // Subtracting textHeight leaves room for the last label; e.g. height 500 and textHeight 10
        // give startOffset 50, contentHeight 440 and 22 per label for 20 sections.
        float contentHeight = getMeasuredHeight() - startOffset - textHeight;   //空余 滚动条控件的 高度
        itemHeight = contentHeight / sections.size();   //每个字母的高度

        for (int i = 0; i < sections.size(); i++) {
            // The y argument is the text baseline, so each label sits just above startOffset + i *
            // itemHeight, from 50 up to 468 in the example above.
            canvas.drawText(sections.get(i).toString(), widthCenter, startOffset + i * itemHeight, paint);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);


        if (sectionIndexer == null || sectionIndexer.getSections() == null || sectionIndexer.getSections().isEmpty()) {
            return false;
        }


        List<?> sections = sectionIndexer.getSections();

        // Any other action, including up and cancel, restores the normal background.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            setBackgroundColor(pressingBackground);
        } else {
            setBackgroundColor(normalBackground);
        }

        // Without a listener the gesture is still consumed, so later move and up events keep
        // updating the background.
        if ( fastScrollListener == null ) return  true;

        final float y = event.getY();
        int index = 0;
        if (itemHeight > 0) {
            float contentHeight = getMeasuredHeight();
            // Adding 0.25 shifts each boundary up a quarter item; with startOffset 50 and
            // itemHeight 22, y 94 gives 44 / 22 + 0.25 = 2.25, so index 2.
            index = (int) ((y - startOffset) / itemHeight + 0.25f);
        } else {
            return false;
        }

        // The int cast truncates toward zero, so small negative results already become 0; together
        // with the next check the index ends in 0..size-1.
        if ( index  < 0.f ) index = 0; else if ( index > sections.size() ) index = sections.size();

        if (index >= sections.size()) {
            index = sections.size() - 1;
        }

        int pos = sectionIndexer != null ? sectionIndexer.getPositionForSection(index)  : -1;

        if ( fastScrollListener != null )fastScrollListener.onSectionSelected(pos);

        if ( event.getAction() == MotionEvent.ACTION_DOWN ){
            if ( fastScrollListener != null ) fastScrollListener.onFastScrollStart();
        }else if ( event.getAction() == MotionEvent.ACTION_UP ){
            // onFastScrollEnd fires only on ACTION_UP, not on cancel.
            if ( fastScrollListener != null ) fastScrollListener.onFastScrollEnd();
        }

        return true;
    }


    public void setFontSize( int size ){

        if ( size == fontSize ) return;

        fontSize = size;
        if (paint == null) {
            paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        }

        paint.setTextSize(fontSize);

        Rect bounds = new Rect();
        if (paint == null){
            paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        }
        // The label height is measured from the bounds of "A" at the new size, and startOffset
        // follows from it, so both change whenever the font size does.
        paint.getTextBounds("A", 0, 1, bounds);
        textHeight = (float) bounds.height();
        startOffset = 5 * textHeight;

        invalidate();
    }

    public void setNormalBackground(int color){
        normalBackground = color;
        invalidate();
    }

    /**
     * Until a listener is set, touches only change the background.
     */
    public void setOnFastScroll( OnFastScrollListener onFastScrollListener ){
        this.fastScrollListener = onFastScrollListener;
    }

    public void setPressingBackground(int color){
        pressingBackground = color;
        invalidate();
    }

    public void setSectionIndexer( SectionIndexer sectionIndexer ){
        this.sectionIndexer = sectionIndexer;
        invalidate();
    }

    public void setTextColor( int color ){
        textColor = color;
        invalidate();
    }

}
