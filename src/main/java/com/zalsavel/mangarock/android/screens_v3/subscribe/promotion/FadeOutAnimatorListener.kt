/*
 * Listens to the collapse animation, mirroring ExpandAnimatorListener. At its start it swaps the
 * animated icon back to the static one and fades out the texts, the close button and the
 * background, while fading the top icon in. At its end it publishes BooleanOptions(true) and
 * finishes the host activity.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.view.View
import zalsavel.BooleanOptions
import zalsavel.RxSubjects

/**
 * Fades out the texts and shows the static illustration; when done, publishes [BooleanOptions]
 * and finishes the activity.
 */
internal class FadeOutAnimatorListener(private val fragment: SubscribePromotionFragment, @Suppress("UNUSED_PARAMETER") duration: Long) : Animator.AnimatorListener {

    // The fade always runs for 550 ms, whatever duration is passed in
    private val duration: Long = 550L

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // The event is published before finish is called, so subscribers receive it while the
        // activity still exists.
        RxSubjects.getFsSubject().onNext(BooleanOptions(true))

        // With `?: true`, a null activity makes both negated terms false, so finish is skipped
        // when the fragment has no activity.
        if (!(fragment.activity?.isFinishing ?: true) || !(fragment.activity?.isDestroyed ?: true)) {
            fragment.activity?.finish()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        fragment.binding.illustrationIcon.visibility = View.VISIBLE
        fragment.binding.animatedIllustrationIcon.visibility = View.INVISIBLE
        fragment.binding.summaryText.animate().alpha(0f).setDuration(duration).start()
        // The close button and the secondary panel fade out in 275 ms, faster than the 550 ms
        // texts and background.
        fragment.binding.actionClose.animate().alpha(0f).setDuration(duration / 2).start()
        fragment.binding.secondary.root.animate().alpha(0f).setDuration(duration / 2).start()
        fragment.binding.backgroundAlpha.animate().alpha(0f).setDuration(duration).start()
        fragment.binding.illustrationIconTop.animate().alpha(1f).setDuration(duration).start()
    }
}
