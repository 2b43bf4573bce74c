package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.viewer.reader.BaseReader;

import zalsavel.BasePage;
import zalsavel.ScreenshotUtils;

/**
 * Base for one reader page. T is the page model and BindView is the data-binding class passed to
 * bind. Fields are public and set by the reader before binding.
 */
public abstract class PageView<T extends BasePage, BindView extends ViewDataBinding> extends RelativeLayout {

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseReader reader;
    public BitmapDrawable drawable;
    public T page;
    /**
     * State kept for the bound page; the adapter clears it before each bind and on recycle.
     */
    public Object pageState;

    /**
     * Shared by every page view: a touch that no child took is kept by the page when it lands on
     * one of the page's hit-test regions (screen coordinates), so it does not reach the reader.
     */
    public static final View.OnTouchListener PageTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return ((PageView<?, ?>) v).hitTest(event.getRawX(), event.getRawY());
        }
    };

    public final T getPage() {
        return page;
    }

    public final void setReader(BaseReader reader) {
        this.reader = reader;
    }

    public final void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public void onPageShown() {
    }

    public void onScrolled(float verticalOrigin, boolean byUser) {
    }

    public void onPageHidden() {
    }

    public void onPageDestroyed() {
    }

    public abstract void bindViews();

    public abstract void bind(BindView binding);

    public void onPageStateChanged(int newState) {

    }

    /**
     * Left and right come from the global visible rect, but top and bottom are replaced by
     * offset.y and the full view height, so a clipped view still reports its whole height. For
     * example, offset.y 120 and height 800 give top 120 and bottom 920.
     */
    public Rect getVisibleRect(Point offset) {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect, offset);
        rect.top = offset.y;
        rect.bottom = offset.y + getHeight();
        return rect;
    }

    // Captures the view once and caches the result until a new drawable is set
    public Drawable getSnapshot() {
        if (drawable == null) {
            Bitmap bitmap = ScreenshotUtils.capture(this);
            // When capture returns null, the drawable stays null and the next call tries again.
            if (bitmap != null)
                drawable = new BitmapDrawable(this.getContext().getResources(), bitmap);
        }
        return drawable;
    }

    public abstract void recycle();

    /**
     * Reused on every hit test so that no Rect or array is allocated per touch.
     */
    private Rect touchBounds = new Rect();
    private int[] screenLocation = new int[2];

    /**
     * By default no region claims the touch. Subclasses OR their own regions with this result.
     */
    public boolean hitTest(float x, float y) {
        return false;
    }

    // Checks whether the given screen coordinates fall within the view's on-screen bounds, widened by the tolerance
    protected final boolean isInsideView(View view, float x, float y, int tolerance) {
        if (view != null) {
            view.getLocationOnScreen(screenLocation);
            int left = screenLocation[0];
            int top = screenLocation[1];
            int width = view.getWidth();
            int height = view.getHeight();
            touchBounds.set(left - tolerance, top - tolerance, left + width + tolerance, top + height + tolerance);
            // x and y are truncated to int. Rect.contains excludes the right and bottom edges.
            return touchBounds.contains((int) x, (int) y);
        }
        return false;
    }
}
