package zalsavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zalsavel.fastscrollrecyclerview.R;
import com.zalsavel.fastscrollrecyclerview.ScrollPopup;

/**
 * Draws a fast-scroll track and thumb on a Canvas in pixels, with slideOffset added to their left
 * edges.
 */
public final class FastScroller {

    public Rect bounds = new Rect();
    public int viewWidth;
    /**
     * Height of the area the scrollbar is drawn in.
     */
    public int viewHeight;
    /**
     * top padding set for the scrollbar when being drawn.
     */
    public int paddingTop;
    /**
     * bottom padding set for the scrollbar when being drawn.
     */
    public int paddingBottom;
    /**
     * right padding set for the scrollbar when being drawn.
     */
    public int paddingRight;
    /**
     * width of the track when being drawn (right edge to left edge)
     */
    public int trackWidth;
    /**
     * width of the touch area of the scrollbar
     */
    public int touchWidth;
    /**
     * width of the thumb (right edge to left edge)
     */
    public int thumbWidth;
    /**
     * height of the thumb
     */
    public int thumbHeight;
    /**
     * Range over which the thumb moves.
     */
    public int scrollRange;
    /**
     * Read once in the constructor, so a later change of layout direction is not picked up.
     */
    public boolean isRtl;
    /**
     * Indicates whether the scrollbar is enabled or not.
     */
    public boolean enabled;
    /**
     * Y position of the thumb.
     */
    public int thumbY;
    /**
     * trackLeft and thumbLeft are used only in left-to-right layouts; right-to-left positions are
     * computed in draw.
     */
    public int trackLeft;
    public int thumbLeft;
    /**
     * Indicates whether the scrollbar is currently hidden.
     */
    public boolean hidden = false;
    /**
     * While true, the popup is drawn and follows the thumb, and show messages are ignored.
     */
    public boolean dragging = false;
    /**
     * Popup drawn next to the thumb while dragging.
     */
    public ScrollPopup popup;
    public int sectionHeight;
    /**
     * Delay before the scroller hides after being idle.
     */
    public int autoHideDelay;
    /**
     * Handler that accepts calls for showing/hiding the scroller.
     */
    @SuppressLint("HandlerLeak")
    public Handler autoHideHandler;

    // slide animation offsets.
    int thumbStartOffset;
    int popupOffset;
    int slideOffset;

    private Paint paint;
    /**
     * The color of the track.
     */
    private int trackColor;
    /**
     * The corner radius of the track.
     */
    private int trackRadius;
    /**
     * The color of the thumb.
     */
    private int thumbColor;
    /**
     * The corner radius of the thumb.
     */
    private int thumbRadius;
    /**
     * Slides the scroller out.
     */
    ValueAnimator hideAnimator;
    /**
     * Slides the scroller in.
     */
    ValueAnimator showAnimator;
    ScrollListener listener;

    // rects reused while drawing.
    private RectF thumbRect = new RectF();
    private RectF trackRect = new RectF();

    /**
     * Dimens.density must be set first, since at 0 every dp size becomes 0. The Handler binds to
     * this thread's Looper, so this must run on a thread that has one.
     */
    FastScroller(Context context, ScrollListener listener, AttributeSet attrs) {
        // The attribute reads below replace all of these values, so only the later defaults take
        // effect.
        paddingTop = (int) (Dimens.density * 8.0F);
        paddingBottom = (int) (Dimens.density * 8.0F);
        paddingRight = (int) (Dimens.density * 4.0F);
        touchWidth = (int) (Dimens.density * 32.0F);
        thumbWidth = (int) (Dimens.density * 8.0F);

        thumbHeight = (int) (Dimens.density * 50.0F);
        thumbRadius = (int) (Dimens.density * 1.0F);
        thumbColor = 0xffff0000;

        trackWidth = (int) (Dimens.density * 4.0F);
        trackColor = 0xff00ff00;
        trackRadius = 0;

        autoHideHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 2 hides the scroller, 3 shows it again.
                if (msg.what == 2) {
                    // hidden changes only when an animation ends, so a message that arrives
                    // mid-slide still sees the old state.
                    if (enabled && !hidden) {
                        hideAnimator.start();
                    }
                } else if (msg.what == 3) {
                    if (enabled && hidden && !dragging) {
                        showAnimator.start();
                    }
                }
            }
        };

        this.listener = listener;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FastScrollRecyclerView);
        paddingTop = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPaddingTop, (int) (Dimens.density * 8.0F));
        paddingBottom = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPaddingBottom, (int) (Dimens.density * 8.0F));
        paddingRight = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPaddingRight, (int) (Dimens.density * 4.0F));
        thumbWidth = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollThumbWidth, (int) (Dimens.density * 8.0F));
        thumbHeight = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollThumbHeight, (int) (Dimens.density * 64.0F));
        thumbRadius = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollThumbRoundRadius, 0);
        thumbColor = ta.getColor(R.styleable.FastScrollRecyclerView_fastScrollThumbColor, 0xff2196f3);
        trackWidth = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollTrackWidth, (int) (Dimens.density * 2.0F));
        trackColor = ta.getColor(R.styleable.FastScrollRecyclerView_fastScrollTrackColor, 0x11000000);
        trackRadius = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollTrackRoundRadius, 0);
        // This must stay after the thumbWidth read, because the default is 1.5 times that width.
        // For example, a 16 px thumb gives 24 px.
        touchWidth = ta.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollTouchWidth, (int) (thumbWidth * 1.5));
        autoHideDelay = ta.getInt(R.styleable.FastScrollRecyclerView_fastScrollAutoHideDelay, 1500);
        // No attribute may be read from ta after recycle.
        ta.recycle();

        isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        thumbStartOffset = 0;
        popupOffset = (paddingRight + thumbWidth);
        // popupOffset is the full slide distance. For example, 4 dp padding plus an 8 dp thumb at
        // density 2 gives 24 px. In RTL the slide runs leftward, so the offset is negated.
        slideOffset = isRtl ? -popupOffset : popupOffset;

        popup = new ScrollPopup(context, attrs);
        popup.scrollOffset = thumbWidth;
        popup.updateLayout();

        paint = new Paint();

        ValueAnimator.AnimatorUpdateListener updater = new ThumbAnimationUpdater(this);

        // This runs from 1 to 0 over 150 ms, and the show animator runs from 0 to 1 over 250 ms.
        // Both share one updater that writes slideOffset.
        hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setDuration(150);
        hideAnimator.addUpdateListener(updater);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hidden = true;
            }
        });

        showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(250);
        showAnimator.addUpdateListener(updater);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hidden = false;
            }
        });
    }

    /**
     * Moves the thumb to the given fraction of the scroll range.
     */
    public final void updateThumbPosition(float rawY) {
        // rawY is a fraction of scrollRange. For example, a 400 px range at 0.25 with 16 px top
        // padding gives thumbY 116.
        thumbY = (int) (scrollRange * rawY) + paddingTop;
        // update the position of the popup
        if (dragging) popup.centerY = thumbY + (thumbHeight / 2);
    }

    public final void draw(Canvas c) {
        paint.setColor(trackColor);

        int realLeftTrackBound;
        int realLeftIndicatorBound;

        // In RTL the track starts at the thumb's centre, half a thumb width right of the thumb's
        // left edge.
        if (isRtl) {
            realLeftTrackBound = slideOffset + paddingRight + (thumbWidth/2);
        } else {
            realLeftTrackBound = trackLeft + slideOffset;
        }

        // The track spans from paddingTop to viewHeight minus paddingBottom, whatever the thumb
        // position.
        trackRect.set(realLeftTrackBound, paddingTop, realLeftTrackBound + trackWidth, viewHeight - paddingBottom);
        c.drawRoundRect(trackRect, trackRadius, trackRadius, paint);

        paint.setColor(thumbColor);

        // in RTL mode the thumb is positioned from the left edge.
        if (isRtl) {
            realLeftIndicatorBound = slideOffset + paddingRight;
        } else {
            realLeftIndicatorBound = thumbLeft + slideOffset;
        }

        thumbRect.set(realLeftIndicatorBound, thumbY, realLeftIndicatorBound + thumbWidth, thumbY + thumbHeight);
        c.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint);

        // The popup is drawn last, so it overlaps the track and thumb.
        if (dragging) popup.draw(c);
    }

    public interface ScrollListener {
        void onPositionChanged();
    }
}
