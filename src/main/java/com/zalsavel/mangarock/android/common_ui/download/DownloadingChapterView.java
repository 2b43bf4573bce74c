/*
 * A chapter row for download lists whose visible parts follow a chapter state, with selection
 * marks added on demand. The constructor inflates its layout, reads theme colors with light
 * fallbacks and starts in the UNREAD state. setChapterState picks which of the name container,
 * more button, state text, delete text and progress bar show, while setVisibleButtonMore stores a
 * flag that later state changes respect. Selection drawing depends on the mode given to
 * setSelectionMode before setCheck: MULTIPLE uses a check box and RANGE a colored marker, each
 * inflated from a view stub the first time it is needed.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

import zalsavel.SelectionMode;

public class DownloadingChapterView extends FrameLayout {
    private TextView nameView;
    private View container;
    private View newBadge;
    private TextView stateView;
    private ImageView moreButton;
    private TextView deleteView;
    /**
     * Public, so callers can reach the bar directly as well as through setProgress.
     */
    public ProgressBar progressBar;
    /**
     * The caller's choice for the more button, kept apart from the state so each state change can
     * combine the two.
     */
    private boolean moreButtonVisible = true;
    private View mainView;

    /**
     * Starts at NONE, in which setCheck only records the checked flag and draws nothing.
     */
    private SelectionMode selectionMode = SelectionMode.NONE;
    private ImageView rangeImage;
    private CheckBox checkBox;
    private boolean checked = false;

    private int readColor;
    private int focusColor;
    private int secondaryTextColor;
    private int warningColor;
    private int primaryColor;
    private int neutral1Color;
    private int neutral2Color;

    public enum ChapterState {
        DOWNLOADING, QUEUING, FAILED, UNREAD, READ, WAIT_DELETE
    }

    public DownloadingChapterView(Context context) {
        this(context, null);
    }

    public DownloadingChapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadingChapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.merge_downloading_chapter_view, this);

        nameView = (TextView) findViewById(R.id.downloading_chapter_name);
        container = findViewById(R.id.downloading_chapter_container);
        newBadge = findViewById(R.id.downloading_chapter_new);
        stateView = (TextView) findViewById(R.id.downloading_chapter_state);
        moreButton = (ImageView) findViewById(R.id.downloading_chapter_more);
        deleteView = (TextView) findViewById(R.id.downloading_chapter_delete);
        progressBar = (ProgressBar) findViewById(R.id.downloading_chapter_progress);
        mainView = findViewById(R.id.downloading_chapter_main);


        // Each color comes from the theme's MRStyle attribute when it is set, else from a fixed
        // resource; the array is recycled once all seven are read.
        TypedArray a = context.obtainStyledAttributes(R.styleable.MRStyle);
        focusColor = a.getColor(R.styleable.MRStyle_color_Focus, ContextCompat.getColor(context, R.color.focus_light));
        readColor = a.getColor(R.styleable.MRStyle_color_Neutral4, ContextCompat.getColor(context, R.color.neutral4_light));
        secondaryTextColor = a.getColor(R.styleable.MRStyle_color_TextSecondary, ContextCompat.getColor(context, R.color.text_secondary_light));
        warningColor = a.getColor(R.styleable.MRStyle_color_Warning, ContextCompat.getColor(context, R.color.warning_light));

        primaryColor = a.getColor(R.styleable.MRStyle_color_Primary, ContextCompat.getColor(context, R.color.primary_dark_mr));
        neutral1Color = a.getColor(R.styleable.MRStyle_color_Neutral1, ContextCompat.getColor(context, R.color.neutral1_light));
        neutral2Color = a.getColor(R.styleable.MRStyle_color_Neutral2, ContextCompat.getColor(context, R.color.neutral2_light));
        a.recycle();

        // UNREAD falls to the default branch and hides every part the state controls, so a new row
        // shows only its other views until a state is set.
        setChapterState(ChapterState.UNREAD, null);
    }

    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    public void setChapterName(CharSequence title) {
        nameView.setText(title);
    }

    public void setChapterState(ChapterState state, CharSequence msg) {
        // Colors are reset first so an earlier FAILED, WAIT_DELETE or READ state leaves nothing
        // behind; only those three override them below.
        nameView.setTextColor(focusColor);
        stateView.setTextColor(secondaryTextColor);

        switch (state) {
            case DOWNLOADING:
            case QUEUING:
                // Arguments in order: name container, more button, state text, delete text,
                // progress bar. Downloading and queued rows show all but the delete text, with msg
                // as the state text.
                setChapterViewsVisible(true, true, true, false, true);
                stateView.setText(msg);
                break;
            case FAILED:
                // Same as downloading but without the progress bar, and msg is drawn in the
                // warning color.
                setChapterViewsVisible(true, true, true, false, false);
                stateView.setText(msg);
                stateView.setTextColor(warningColor);
                break;
            case WAIT_DELETE:
                // A row waiting for deletion swaps the state text for the delete text and dims the
                // name; stateView keeps its old text, only hidden.
                setChapterViewsVisible(true, true, false, true, false);
                nameView.setTextColor(readColor);
                break;
            case READ:
                setChapterViewsVisible(false, false, false, false, false);
                nameView.setTextColor(readColor);
                break;
            // UNREAD hides everything like READ but keeps the focus color on the name.
            default:
                setChapterViewsVisible(false, false, false, false, false);
                break;
        }
    }

    public void setTrashIconText(CharSequence title) {
        deleteView.setText(title);
    }

    /**
     * With a listener the delete text becomes clickable; with null it is made unclickable and its
     * background is cleared.
     */
    public void setOnTrashIconClickListener(OnClickListener l) {
        if (l != null) {
            deleteView.setClickable(true);
            deleteView.setOnClickListener(l);
        } else {
            deleteView.setClickable(false);
            deleteView.setBackground(null);
        }
    }

    public void setOnMoreButtonClickListener(OnClickListener l) {
        moreButton.setOnClickListener(l);
    }

    public void setVisibleButtonMore(boolean visible) {
        moreButtonVisible = visible;
        // Shows only when allowed and the name container is visible. Example: after
        // setChapterState(READ) the container is GONE, so setVisibleButtonMore(true) leaves the
        // button hidden, but the stored flag lets the next DOWNLOADING state show it.
        moreButton.setVisibility(visible && container.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void setNewChapter(boolean visible) {
        // INVISIBLE rather than GONE, so the badge keeps its space and the row does not shift.
        newBadge.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each flag maps to one view; the more button also needs moreButtonVisible, so a caller's hide
     * survives state changes.
     */
    private void setChapterViewsVisible(boolean showTextName, boolean showImgMore, boolean showTextState, boolean showTextRemove, boolean showProgress) {
        container.setVisibility(showTextName ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(showImgMore && moreButtonVisible ? View.VISIBLE : View.GONE);
        stateView.setVisibility(showTextState ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(showTextRemove ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * The check box is inflated on first show; hiding it before it exists does nothing.
     */
    public final void setCheckBoxVisible(boolean visible) {
        if (visible) {
            if (checkBox == null) {
                inflateCheckBox();
            }
            checkBox.setVisibility(VISIBLE);
        } else if (checkBox != null) {
            checkBox.setVisibility(GONE);
        }
    }

    public void setCheck(boolean check) {
        checked = check;
        // Only MULTIPLE and RANGE draw anything; under NONE the value is only stored.
        switch (selectionMode) {
            case MULTIPLE:
                if (checkBox == null) {
                    inflateCheckBox();
                }
                setCheckBoxVisible(true);
                checkBox.setChecked(check);
                break;
            case RANGE:
                if (rangeImage == null) {
                    inflateRangeView();
                }
                // The marker is made visible here, then the line below it turns it INVISIBLE for
                // an unchecked row.
                setRangeVisible(true);

                // A checked row gets a primary-colored marker and a neutral2 row background; an
                // unchecked one gets a hidden marker and a transparent background.
                rangeImage.setBackgroundColor(check ? primaryColor : neutral1Color);
                rangeImage.setVisibility(check ? VISIBLE : INVISIBLE);

                mainView.setBackgroundColor(check ? neutral2Color : Color.TRANSPARENT);

                break;
        }
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        // Leaving RANGE for MULTIPLE clears the row background that setCheck drew; the range
        // marker itself is left as it was.
        if (this.selectionMode == SelectionMode.RANGE && selectionMode == SelectionMode.MULTIPLE) {
            mainView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.selectionMode = selectionMode;
    }

    private void inflateRangeView() {
        // An inflated ViewStub is replaced in the hierarchy, so a later lookup returns null and
        // the guard keeps the stub from inflating twice.
        ViewStub stub = (ViewStub) findViewById(R.id.chapter_view_stub_range);
        if (stub != null) {
            rangeImage = (ImageView) stub.inflate().findViewById(R.id.chapter_img_range);
        }
    }

    private void inflateCheckBox() {
        ViewStub stub = (ViewStub) findViewById(R.id.chapter_view_stub_check_box);
        if (stub != null) {
            checkBox = (CheckBox) stub.inflate().findViewById(R.id.chapter_check_box);
        }
    }

    public final void setRangeVisible(boolean visible) {
        if (visible) {
            if (rangeImage == null) {
                inflateRangeView();
            }
            rangeImage.setVisibility(VISIBLE);
        } else if (rangeImage != null) {
            rangeImage.setVisibility(GONE);
        }
    }
}
