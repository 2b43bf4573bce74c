/*
 * Shows a row of drawable images in a centered, fading popup over an activity and hides it after
 * three seconds. Callers add resource ids to resIds and send message 1. The handler then rebuilds
 * the row and shows it only while the activity is alive and canShow is true, clears the queue, and
 * schedules message 2 to hide it. dismiss cancels every pending message and closes the popup.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ResourcePopup {
    /**
     * Companion has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion((byte) 0);
    public boolean canShow;
    public Handler handler;
    private final Activity activity;
    public final ArrayList<Integer> resIds;
    private final PopupWindow popupWindow;
    private final LinearLayout container;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public final void dismiss() {
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwNpe();
        }
        // A null token removes every pending message, so both a queued show and a pending hide are
        // cancelled.
        handler.removeCallbacksAndMessages(null);
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    // Hides the popup after 3 seconds unless a hide is already pending.
    private void scheduleDismiss() {
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwNpe();
        }
        // An already scheduled hide is left in place, so showing again within three seconds does
        // not extend the display time.
        if (!handler.hasMessages(2)) {
            Handler handler1 = this.handler;
            if (handler1 == null) {
                Intrinsics.throwNpe();
            }
            handler1.sendEmptyMessageDelayed(2, 3000L);
        }
    }

    private ImageView createImageView(int resId) {
        ImageView view = new ImageView(this.activity);
        view.setPadding(10, 10, 10, 10);
        view.setImageResource(resId);
        return view;
    }

    public ResourcePopup(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.container = new LinearLayout(activity);
        this.resIds = new ArrayList<>();
        this.popupWindow = new PopupWindow(this.container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setAnimationStyle(R.style.FadeAnimation);
        // Handler's no-argument constructor binds to the calling thread's Looper, so the popup
        // must be constructed on a thread that has one, such as the UI thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1: // show the queued images centered on the screen
                        container.removeAllViews();
                        for (Integer resId : resIds) {
                            container.addView(createImageView(resId.intValue()));
                        }
                        Activity owner = ResourcePopup.this.activity;
                        // When the popup cannot be shown, resIds is kept, so the next show message
                        // still includes these images.
                        if (!owner.isDestroyed() && !owner.isFinishing() && canShow) {
                            Window window = owner.getWindow();
                            popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
                            resIds.clear();
                            scheduleDismiss();
                        }
                        break;
                    case 2: // hide
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
