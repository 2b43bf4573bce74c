/*
 * Wraps one call so an AnimatedAvatar animation can be posted or scheduled as a Runnable. When it
 * runs, it passes the avatar and the angle animation captured at construction to
 * AnimatedAvatar.startAnimation.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.AnimatedAvatar;

public final class AvatarAnimationRunnable implements Runnable {

    private final AnimatedAvatar avatar;
    private final AnimatedAvatar.AngleAnimation animation;

    public AvatarAnimationRunnable(AnimatedAvatar avatar, AnimatedAvatar.AngleAnimation animation) {
        this.avatar = avatar;
        this.animation = animation;
    }

    @Override
    public final void run() {
        AnimatedAvatar.startAnimation(avatar, animation);
    }
}
