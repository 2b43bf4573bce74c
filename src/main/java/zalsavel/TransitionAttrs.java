/*
 * Holds static arrays of framework attribute IDs, grouped by transition feature. The private
 * constructor keeps it from being instantiated.
 */
package zalsavel;

import android.annotation.SuppressLint;

/**
 * Suppresses the lint warning about framework constants inlined at compile time.
 */
@SuppressLint({"InlinedApi"})
public final class TransitionAttrs {
    // Arrays are public and mutable, and element order fixes each attribute's position; in
    // ANIMATOR_ATTRS, duration sits at index 1.
    public static final int[] ANGLE_ATTRS = {android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle};
    public static final int[] ANIMATOR_ATTRS = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay, android.R.attr.matchOrder};
    public static final int[] FADING_MODE_ATTRS = {android.R.attr.fadingMode};
    public static final int[] ORDERING_ATTRS = {android.R.attr.transitionOrdering};
    public static final int[] PATTERN_PATH_DATA_ATTRS = {android.R.attr.patternPathData};
    public static final int[] REPARENT_ATTRS = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] RESIZE_CLIP_ATTRS = {android.R.attr.resizeClip};
    // SCENE_ATTRS and TARGET_ATTRS are package-private, unlike the other arrays.
    static final int[] SCENE_ATTRS = {android.R.attr.fromScene, android.R.attr.toScene, android.R.attr.transition};
    public static final int[] SLIDE_EDGE_ATTRS = {android.R.attr.slideEdge};
    static final int[] TARGET_ATTRS = {android.R.attr.targetClass, android.R.attr.targetId, android.R.attr.excludeId, android.R.attr.excludeClass, android.R.attr.targetName, android.R.attr.excludeName};
    public static final int[] VISIBILITY_MODE_ATTRS = {android.R.attr.transitionVisibilityMode};

    private TransitionAttrs() {
    }
}
