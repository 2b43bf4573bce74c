/*
 * Shortens long text and appends a clickable label that toggles between a shortened and a full
 * form. setText keeps the raw text in originalText, and every display path passes it through
 * applyTrim, which picks the form from trimMode and the expanded flag. In LINE mode the cut point
 * depends on the laid-out text, so a one-shot pre-draw listener measures it after layout and
 * reapplies the trim. Clicks reach the label through a ClickableSpan, and the static onTouch maps
 * a touch to the span under it.
 */
package com.zalsavel.mangarock.android.manga_info.epoxy.all;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.TrimTouchListener;

public class ReadMoreTextView extends AppCompatTextView{
    /**
     * While true, applyTrim shows the shortened form with the collapsed label; each click on the
     * label flips it.
     */
    private boolean expanded = true;
    /**
     * Null until setTrimMode is called, and while null applyTrim returns the text unchanged.
     */
    private TrimMode trimMode = null;
    private CharSequence originalText;
    private TextView.BufferType bufferType;
    private ToggleWatcher toggleWatcher = null;
    /**
     * In LENGTH mode, text longer than this is cut to trimLength+1 characters; LINE mode also
     * falls back to this cut.
     */
    private int trimLength = 240; //default 240
    private CharSequence trimCollapsedText;

    private CharSequence trimExpandedText;
    private int trimLines;
    private int colorClickableText;
    private boolean trimExpandedEnabled;
    private TrimToggleSpan clickSpan;
    /**
     * Character offset where the last kept line ends in LINE mode. It is -1 until layout has
     * measured it, or when the text has fewer lines than trimLines.
     */
    private int lineEndOffset;
    private ViewTreeObserver.OnPreDrawListener lineEndListener;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trimCollapsedText = context.getString(R.string.force_used_favorite_bottom_action).toLowerCase();
        trimExpandedText = "less";
        trimLines = 3;
        colorClickableText = ContextCompat.getColor(context, com.mikepenz.materialdrawer.R.color.md_light_blue_400);
        trimExpandedEnabled = false;
        clickSpan = new TrimToggleSpan();

        clickSpan = new TrimToggleSpan();
        setOnTouchListener(new TrimTouchListener(this));

        final ViewTreeObserver vto = getViewTreeObserver();
        lineEndListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                android.view.ViewTreeObserver obs = getViewTreeObserver();
                // The listener removes itself so it measures only once; setText registers it again
                // for new text.
                obs.removeOnPreDrawListener(this);
                try {

                    // A trimLines of 0 keeps just the first line. Otherwise the cut is the visible
                    // end of line trimLines-1, e.g. the end of the third line for 3. Text with
                    // fewer lines gets -1, which leaves it untrimmed.
                    if (trimLines == 0 ) {
                        lineEndOffset = getLayout().getLineVisibleEnd(0);
                    } else if(trimLines >0 && getLineCount()>=trimLines){
                        lineEndOffset = getLayout().getLineVisibleEnd(trimLines-1);
                    } else {
                        lineEndOffset = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                superSetText(applyTrim(originalText), bufferType);
                setHighlightColor(Color.TRANSPARENT);
                return true;
            }
        };
        vto.addOnPreDrawListener(lineEndListener);

        superSetText(applyTrim(originalText), bufferType);
        setHighlightColor(Color.TRANSPARENT);

    }

    private void superSetText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;
        bufferType = type;
        // Resetting to -1 makes LINE mode show the new text untrimmed until the listener measures
        // it. Removing the listener before adding it keeps it registered only once.
        lineEndOffset = -1;
        if (lineEndListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(lineEndListener);
            getViewTreeObserver().addOnPreDrawListener(lineEndListener);
        }

        super.setText(applyTrim(originalText), bufferType);
        setHighlightColor(Color.TRANSPARENT);
    }

    private CharSequence applyTrim(CharSequence text) {
        // Only LENGTH and LINE rebuild the text; DEFAULT_END and NONE change the view's own line
        // limit and return the text as given.
        if(trimMode!=null){
            switch (trimMode) {
                case LENGTH:

                    if (text != null && text.length() > trimLength) {
                        text = expanded ? buildCollapsed() : buildExpanded();
                    }
                    break;

                case LINE:
                    if (text != null && lineEndOffset>0 && lineEndOffset!=text.length()) {
                        text = expanded ? buildCollapsed() : buildExpanded();
                    }
                    break;
                case DEFAULT_END:
                    setMaxLines(trimLines);
                    setEllipsize(TextUtils.TruncateAt.END);
                    break;
                case NONE:
                    setMaxLines(Integer.MAX_VALUE);
                    break;
                default:
                    break;
            }
        }

        return text;
    }

    /**
     * Builds the shortened text: the kept prefix of originalText, an ellipsis and a space, then
     * the collapsed label, with clickSpan covering only the label.
     */
    private CharSequence buildCollapsed(){
        int normalEndIndex = originalText.length();

        switch (trimMode) {
            case LENGTH:
                normalEndIndex = trimLength+1;
                break;
            case LINE:
                normalEndIndex = lineEndOffset;
                // The loop moves the cut back one character at a time and sums the widths of the
                // characters given up, stopping once they are as wide as the ellipsis plus label,
                // so the label fits on the last kept line. For example, with a 40px label and 10px
                // characters the sum goes 10, 20, 30, 40 and the cut moves back three characters.
                final float collapsedLength = getPaint().measureText("\u2026 "+trimCollapsedText);
                if(normalEndIndex+1<originalText.length()){
                    float nextWord = getPaint().measureText(originalText.subSequence(normalEndIndex, normalEndIndex + 1).toString());

                    while(nextWord<collapsedLength){
                        normalEndIndex--;
                        if(normalEndIndex<0){break;}
                        nextWord += getPaint().measureText(originalText.subSequence(normalEndIndex, normalEndIndex + 1).toString());
                    }
                }
                // If backing up runs past the start, the LENGTH cut is used instead.
                if(normalEndIndex<0){normalEndIndex = trimLength+1;}
                break;
            default:
                break;
        }

        normalEndIndex = (normalEndIndex> originalText.length())?originalText.length():normalEndIndex;
        SpannableStringBuilder s = new SpannableStringBuilder(originalText, 0, normalEndIndex)
                .append("\u2026 ")
                .append(trimCollapsedText);
        s.setSpan(clickSpan, s.length() - trimCollapsedText.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * Notifies toggleWatcher on every build of the full form, including rebuilds from setText or
     * pre-draw, not only on clicks. With trimExpandedEnabled false, the default, the full text
     * comes back with no label and so no span to click.
     */
    private CharSequence buildExpanded(){
        if (toggleWatcher != null) {
            toggleWatcher.onToggle();
        }

        if (trimExpandedEnabled) {
            SpannableStringBuilder s = new SpannableStringBuilder(originalText, 0, originalText.length())
                    .append(trimExpandedText);
            s.setSpan(clickSpan, s.length() - trimExpandedText.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return s;
        } else {
            return originalText;
        }
    }

    public void setToggleWatcher(ToggleWatcher watcher){
        toggleWatcher = watcher;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Unlike the other setters this reapplies the trim at once; the rest take effect at the
        // next setText, measurement or toggle.
        super.setText(applyTrim(originalText), bufferType);
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    public void setTrimMode(TrimMode trimMode) {
        this.trimMode = trimMode;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    @Override
    public boolean performLongClick() {
        // Long presses are reported as not handled and do nothing here.
        return false;
    }

    final class TrimToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Flipping expanded and rerunning applyTrim swaps between the shortened and the full
            // text.
            expanded = !expanded;

            superSetText(applyTrim(originalText), bufferType);
            setHighlightColor(Color.TRANSPARENT);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super replaces ClickableSpan's default link colour and
            // underline with just this colour.
            ds.setColor(colorClickableText);
        }
    }

    public enum TrimMode {
        LINE,
        LENGTH,
        DEFAULT_END,
        NONE
    }

    public interface ToggleWatcher{
        void onToggle();
    }


    /**
     * Maps a touch to the character under it. The point is shifted by the total padding and the
     * scroll offset into layout coordinates, and then the line and offset are looked up. A
     * ClickableSpan at that offset is clicked on ACTION_UP and selected on ACTION_DOWN, and both
     * return true; any other touch returns false.
     */
    public static boolean onTouch(ReadMoreTextView view, View v,
                                  MotionEvent event) {

        Spannable buffer = Spannable.Factory.getInstance().newSpannable(
                view.getText());

        boolean consume = false;

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= view.getTotalPaddingLeft();
            y -= view.getTotalPaddingTop();

            x += view.getScrollX();
            y += view.getScrollY();

            Layout layout = view.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(view);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));

                }

                consume = true;
            } else {
                Selection.removeSelection(buffer);


            }
        }


        return consume;
    }
}
