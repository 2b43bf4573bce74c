/*
 * Animation listener that, once the avatar's border animation ends, scales the badge to full size
 * over the given duration and then runs the end action.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
  final AnimatedAvatar avatar;
  final Runnable endAction;
  final long duration;

  AnimationEndListener(AnimatedAvatar avatar, Runnable endAction, long duration) {
    this.avatar = avatar;
    this.endAction = endAction;
    this.duration = duration;
  }

  @Override
  public final void onAnimationStart(Animation animation) {

  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    avatar.badgeView.animate()
        .scaleX(1)
        .scaleY(1)
        .withEndAction(endAction)
        .setDuration(duration)
        .start();
    // Pins the arc at a full circle so it stays complete after the animation stops updating it.
    avatar.borderView.setCurrentAngle(360);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {

  }
}
