package com.zalsavel.mangarock.android.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows on a phone: each control (a view the user taps, or a text with words) that is
 * shown must have a size, lie on the screen (or in something that scrolls) and not lie under another
 * view that draws or takes touches. {@link #faults} lists the ones that don't; {@link #save} writes the
 * screen as a PNG (native graphics only).
 */
final class ScreenCheck {

    private ScreenCheck() {
    }

    /** One line per fault: the control, its place on the screen and what is wrong. */
    static List<String> faults(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        return faults;
    }

    /** Taps the view at its centre as a finger would: the touch goes to whatever lies on top there. */
    static void tap(View view) {
        View root = view.getRootView();
        Rect place = place(view);
        float x = place.exactCenterX();
        float y = place.exactCenterY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Draws the screen once, as a frame; null if it has no size. */
    static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void save(Activity activity, String name) {
        try {
            Bitmap bitmap = draw(activity);
            if (bitmap == null) {
                return;
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("(no screenshot of " + name + ": " + e + ")");
        }
    }

    /** Each shown view with its id, text and place, indented by nesting; faults marked. */
    static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        print(root, root, "");
    }

    private static void print(View view, View root, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String fault = fault(view, root);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        System.out.println(indent + view.getClass().getSimpleName() + name(view)
                + (text == null || text.length() == 0 ? "" : " \"" + text + "\"")
                + " " + place(view).toShortString() + (fault == null ? "" : "  <-- " + fault));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), root, indent + "  ");
            }
        }
    }

    private static void check(View view, View root, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String fault = fault(view, root);
        if (fault != null) {
            faults.add(view.getClass().getSimpleName() + name(view) + " " + place(view).toShortString() + ": " + fault);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), root, faults);
            }
        }
    }

    private static boolean isControl(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            return true;
        }
        return view instanceof TextView && ((TextView) view).getText().length() > 0;
    }

    private static String fault(View view, View root) {
        if (!isControl(view)) {
            return null;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "0 px";
        }
        Rect place = place(view);
        Rect visible = new Rect();
        boolean shown = view.getGlobalVisibleRect(visible) && visible.contains(place.centerX(), place.centerY());
        if (inScroller(view) && !shown) {
            // Scrolled away: it shows once scrolled to.
            return null;
        }
        if (!shown || !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(place.centerX(), place.centerY())) {
            // One that code slid away (a dock hidden below the screen) shows once slid back.
            return isSlidAway(view) ? null : "off the screen";
        }
        View top = topAt(root, place.centerX(), place.centerY());
        if (top != null && top != view && !isWithin(top, view) && !isWithin(view, top)) {
            return "covered by " + top.getClass().getSimpleName() + name(top);
        }
        return null;
    }

    /** Whether the view lies in something that scrolls or pages: it may be off the screen till scrolled to. */
    private static boolean inScroller(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
                    || parent instanceof android.support.v4.widget.NestedScrollView
                    || parent instanceof android.support.v7.widget.RecyclerView
                    || parent instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSlidAway(View view) {
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).getTranslationX() != 0 || ((View) parent).getTranslationY() != 0) {
                return true;
            }
        }
        return false;
    }

    /** The deepest shown view at the point that draws something or takes touches, the last drawn first. */
    private static View topAt(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || !place(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = topAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean draws = view.getBackground() != null || view.isClickable()
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                || (view instanceof TextView && ((TextView) view).getText().length() > 0);
        return draws && view.getParent() != null ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return " #0x" + Integer.toHexString(view.getId());
        }
    }
}
