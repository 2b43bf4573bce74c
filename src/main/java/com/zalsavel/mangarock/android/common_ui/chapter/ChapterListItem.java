/*
 * A horizontal chapter row that shows the chapter name, a new-chapter indicator, and a selection
 * mark that depends on the stored SelectionMode. Theme colours are resolved once in the
 * constructor, with light-theme fallbacks, and reused by the setters. The checkbox and range image
 * sit in ViewStubs and are inflated only on the first setCheck in MULTIPLE or RANGE mode. Callers
 * set the mode with setSelectionMode before calling setCheck, because setCheck draws a mark only
 * for the mode already stored.
 */
package com.zalsavel.mangarock.android.common_ui.chapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

import zalsavel.SelectionMode;

/**
 * <h2>ChapterListItem</h2>
 * to show data on chapter item
 */
public class ChapterListItem extends LinearLayout {

    private View indicator;
    public TextView chapterName;
    public CheckBox checkBox;
    public ImageView rangeImage;
    /**
     * Starts as NONE; in that mode setCheck records the flag but shows nothing.
     */
    private SelectionMode selectionMode = SelectionMode.NONE;
    private boolean checked = false;
    private int primaryColor;
    private int unreadColor;
    private int readColor;
    private int neutral2Color;
    private int neutral1Color;

    public ChapterListItem(Context context) {
        this(context, null);
    }

    public ChapterListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.merge_chapter_list_item, this);
        // Only the right edge is padded, by 8dp as a pixel offset.
        setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.common_8dp), 0);

        indicator = findViewById(R.id.chapter_indicator);
        chapterName = (TextView) findViewById(R.id.chapter_name);
        // Passing only a styleable reads values from the current theme. Each getColor falls back
        // to a light colour resource when the theme lacks that attribute, and the array must be
        // recycled after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.MRStyle);
        unreadColor = typedArray.getColor(R.styleable.MRStyle_color_TextPrimary,
                ContextCompat.getColor(context, R.color.text_primary_light));
        readColor = typedArray.getColor(R.styleable.MRStyle_color_TextMuted,
                ContextCompat.getColor(context, R.color.text_muted_light));
        primaryColor = typedArray.getColor(R.styleable.MRStyle_color_Primary,
                ContextCompat.getColor(context, R.color.primary_dark_mr));
        neutral1Color = typedArray.getColor(R.styleable.MRStyle_color_Neutral1,
                ContextCompat.getColor(context, R.color.neutral1_light));
        neutral2Color = typedArray.getColor(R.styleable.MRStyle_color_Neutral2,
                ContextCompat.getColor(context, R.color.neutral2_light));
        typedArray.recycle();
    }

    /**
     * inflate for checkbox in multiple mode
     */
    private void inflateCheckBox() {
        // A ViewStub removes itself from the hierarchy once inflated, so a later lookup returns
        // null. The null check stops a second call from failing and leaves checkBox unchanged.
        ViewStub vs = (ViewStub) findViewById(R.id.chapter_view_stub_check_box);
        if (vs != null) {
            View view = vs.inflate();
            checkBox = (CheckBox) view.findViewById(R.id.chapter_check_box);
        }
    }

    /**
     * turn on check.
     *
     * @param checked true to show check.
     */
    public void setCheck(boolean checked) {
        // 0 is used as a colour value, so an unchecked row in RANGE mode gets a fully transparent
        // background.
        int resId = 0;
        this.checked = checked;
        switch (selectionMode) {
            case MULTIPLE:
                if (checkBox == null) {
                    inflateCheckBox();
                }
                if (checkBox == null) {
                    inflateCheckBox();
                }
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(checked);
                break;
            case RANGE:
                if (rangeImage == null) {
                    inflateRangeImage();
                }
                if (rangeImage == null) {
                    inflateRangeImage();
                }
                rangeImage.setVisibility(View.VISIBLE);
                // A checked range row paints the image with the primary colour and the whole row
                // with neutral2. An unchecked row paints the image neutral1, leaves it invisible
                // but still taking space, and clears the row background.
                rangeImage.setBackgroundColor(checked ? primaryColor : neutral1Color);
                rangeImage.setVisibility(checked ? VISIBLE : INVISIBLE);
                setBackgroundColor(checked ? neutral2Color : resId);
                break;
            default:
                break;
        }
    }

    /**
     * inflate for range image in range mode
     */
    private void inflateRangeImage() {
        // Uses the same one-shot ViewStub lookup as inflateCheckBox. rangeImage stays null if the
        // stub is not found before the first inflation.
        ViewStub vs = (ViewStub) findViewById(R.id.chapter_view_stub_range);
        if (vs != null) {
            View view = vs.inflate();
            rangeImage = (ImageView) view.findViewById(R.id.chapter_img_range);
        }
    }

    /**
     * set name for chapter.
     *
     * @param chapterName name of chapter.
     */
    public void setChapterName(CharSequence chapterName) {
        this.chapterName.setText(chapterName);
    }

    /**
     * set color for unread or read.
     *
     * @param unRead true for unread color.
     */
    public void setUnreadChapter(boolean unRead) {
        // Unread chapters use the primary text colour and read ones use the muted colour.
        chapterName.setTextColor(unRead ? unreadColor : readColor);
    }

    /**
     * show or hide new chapter indicator.
     *
     * @param isNewChapter true to show indicator
     */
    public void setIsNewChapter(boolean isNewChapter) {
        // INVISIBLE rather than GONE keeps the indicator's space, so chapter names stay aligned
        // whether or not a row is new.
        indicator.setVisibility(isNewChapter ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * set selection mode.
     *
     * @param selectionMode the selection mode
     */
    public void setSelectionMode(SelectionMode selectionMode) {
        // Only a switch from RANGE to MULTIPLE clears the background a checked range row left
        // behind. Every other switch keeps the background, and no mark is hidden or redrawn until
        // setCheck runs again.
        if (this.selectionMode == SelectionMode.RANGE && selectionMode == SelectionMode.MULTIPLE)
            setBackgroundColor(Color.TRANSPARENT);
        this.selectionMode = selectionMode;
    }
}
