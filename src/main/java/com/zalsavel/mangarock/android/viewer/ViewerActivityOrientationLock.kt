/*
 * Applies the orientation lock toggle: true pins the activity to its present orientation, false
 * releases it to unspecified, and both update the top bar lock icon. The orientation manager's
 * nullable isLocked guards the work: locking runs only when it is not already true, unlocking only
 * when it is null or true. The activity used inside each apply block is the orientation manager's
 * own activity.
 */
package com.zalsavel.mangarock.android.viewer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import io.reactivex.functions.Consumer
import zalsavel.OrientationManager

internal class ViewerActivityOrientationLock(
    private val viewerActivity: ViewerActivity
) : Consumer<Any> {

    override fun accept(unsafeT: Any) {
        val locked = unsafeT as Boolean
        if (locked) viewerActivity.orientationManager.apply {
            if (isLocked != true) {
                isLocked = true
                val rotation = OrientationManager.getRotationDegrees(activity)
                // Rotations of 0 or 90 degrees count as natural; 180 and 270 count as reversed.
                var isNaturalRotation = rotation < 180

                // In landscape, natural maps to LANDSCAPE and reversed to REVERSE_LANDSCAPE, e.g.
                // 270 degrees gives REVERSE_LANDSCAPE.
                activity.requestedOrientation = if (activity.resources.configuration
                        .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isNaturalRotation) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                } else {
                    // in portrait, a 90 or 270 degree rotation flips the result
                    if (rotation == 90 || rotation == 270) isNaturalRotation = !isNaturalRotation
                    // Worked cases in portrait: 0 gives PORTRAIT, 180 gives REVERSE_PORTRAIT, 90
                    // flips to REVERSE_PORTRAIT and 270 flips to PORTRAIT.
                    if (isNaturalRotation) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
            }
        } else viewerActivity.orientationManager.apply {
            if (isLocked == null || isLocked == true) {
                isLocked = false
                Log.d("OrientationManager", "unlock orientation")
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        // Runs even when a guard skipped the orientation change, so the icon follows the requested
        // state.
        viewerActivity.binding.topBar.setLockButtonIcon(locked)
    }
}
