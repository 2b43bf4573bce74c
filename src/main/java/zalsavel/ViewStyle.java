/*
 * Mutable bundle of animation, color, icon and gravity settings; the constructor fills defaults,
 * and transition stays 0 because it is never assigned.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class ViewStyle {
    public int transition;
    public int enterAnimation;
    public int exitAnimation;
    public int popEnterAnimation;
    public int popExitAnimation;
    public int backgroundColor;
    public int iconRes;
    public int iconTint;
    public int gravity;

    public ViewStyle() {
        enterAnimation = -1;
        exitAnimation = -1;
        popEnterAnimation = -1;
        // Only the pop-exit animation gets an animator resource by default; the other three
        // animations start at -1.
        popExitAnimation = R.animator.scale_with_alpha;
        backgroundColor = 0;
        iconRes = R.drawable.vector_bullet_circle_gray;
        iconTint = 0;
        gravity = 17;
    }
}
