/*
 * Draws a row or column of small plain Views as dots, one per item, each with a selected or
 * unselected background and an animator played when a dot is added or the selection moves.
 * Constructors read styled attributes into a ViewStyle, and applyConfig turns its fields into dot
 * size, margin, animators, drawables, orientation and gravity. applyConfig reads several fields by
 * position rather than by name: enterAnimation is the dot width, exitAnimation the height,
 * popEnterAnimation the margin, popExitAnimation the selected animator. Subclasses call
 * addIndicators to create dots, then selectIndicator when the selection changes, and keep
 * currentPosition up to date themselves.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.ViewStyle;

class BaseCircleIndicator extends LinearLayout {

    /**
     * Sizes in pixels; -1 until applyConfig replaces them.
     */
    protected int itemMargin, itemWidth, itemHeight;
    /**
     * The plain animators run when the selection changes; the instant copies have duration 0 and
     * run when dots are first added, so new dots appear already in their end state.
     */
    protected Animator
            selectedAnimator, unselectedAnimator,
            selectedInstantAnimator, unselectedInstantAnimator;

    protected int selectedDrawable, unselectedDrawable;
    /**
     * Index of the dot last selected, or -1 for none; selectIndicator reads it to find the dot to
     * unselect but never writes it.
     */
    protected int currentPosition;

    public BaseCircleIndicator(Context context) {
        super(context);
        itemMargin = -1;
        itemWidth = -1;
        itemHeight = -1;
        currentPosition = -1;
        applyConfig(readAttributes(context, null));
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemMargin = -1;
        itemWidth = -1;
        itemHeight = -1;
        currentPosition = -1;
        applyConfig(readAttributes(context, attrs));
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemMargin = -1;
        itemWidth = -1;
        itemHeight = -1;
        currentPosition = -1;
        applyConfig(readAttributes(context, attrs));
    }

    /**
     * With null attrs nothing is read and the ViewStyle is returned as constructed. The numeric
     * indices are positions in the BaseCircleIndicator styleable array, so reordering that
     * styleable changes what each slot reads.
     */
    private static ViewStyle readAttributes(final Context context, final AttributeSet attrs) {
        final ViewStyle config = new ViewStyle();
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
            config.enterAnimation = typedArray.getDimensionPixelSize(8, -1);
            config.exitAnimation = typedArray.getDimensionPixelSize(5, -1);
            config.popEnterAnimation = typedArray.getDimensionPixelSize(6, -1);
            config.popExitAnimation = typedArray.getResourceId(0, R.animator.scale_with_alpha);
            config.backgroundColor = typedArray.getResourceId(1, 0);
            config.iconRes = typedArray.getResourceId(2, R.drawable.vector_bullet_circle_gray);
            // The unselected drawable falls back to the selected icon when the attribute is
            // absent.
            config.transition = typedArray.getResourceId(3, config.iconRes);
            config.iconTint = typedArray.getInt(7, -1);
            config.gravity = typedArray.getInt(4, -1);
            // A TypedArray has to be recycled once read; it is not used after this.
            typedArray.recycle();
        }
        return config;
    }

    public void applyConfig(final ViewStyle style) {
        // 7dp rounded to whole pixels; at density 2.0 that is 14 + 0.5 = 14.5, truncated to 14.
        final int dnsValue = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0f,
                getResources().getDisplayMetrics()) + 0.5f);
        // A negative value means the attribute was not given, so the 7dp default applies.
        itemWidth = style.enterAnimation < 0 ? dnsValue : style.enterAnimation;
        itemHeight = style.exitAnimation < 0 ? dnsValue : style.exitAnimation;
        itemMargin = style.popEnterAnimation < 0 ? dnsValue : style.popEnterAnimation;

        // Separate inflations because setTarget replaces an animator's target, and the instant
        // copy must not disturb the one animating a selection change.
        selectedAnimator = AnimatorInflater.loadAnimator(getContext(), style.popExitAnimation);
        selectedInstantAnimator = AnimatorInflater.loadAnimator(getContext(), style.popExitAnimation);
        selectedInstantAnimator.setDuration(0);

        unselectedAnimator = createAnimator(style);
        unselectedInstantAnimator = createAnimator(style);
        unselectedInstantAnimator.setDuration(0);

        // A resource id of 0 means none, so each drawable falls back to another.
        selectedDrawable = style.iconRes == 0 ? R.drawable.vector_bullet_circle_gray : style.iconRes;
        unselectedDrawable = style.transition == 0 ? style.iconRes : style.transition;

        // Only the value 1 gives a vertical layout; any other value is horizontal. A negative
        // gravity falls back to centred.
        setOrientation(style.iconTint == 1 ? VERTICAL : HORIZONTAL);
        setGravity(style.gravity >= 0 ? style.gravity : Gravity.CENTER);
    }

    /**
     * Only affects dots created or selected afterwards; existing dots keep their current
     * backgrounds.
     */
    public void setCiDrawable(int drawableRes) {
        this.selectedDrawable = drawableRes;
    }

    public void setCiDrawableUnselected(int drawableRes) {
        this.unselectedDrawable = drawableRes;
    }

    /**
     * With no separate unselected animator (resource 0), the selected animator is inflated again
     * and played backwards by ReverseInterpolator; otherwise the given resource is inflated.
     */
    private Animator createAnimator(final ViewStyle config) {
        Animator animator;
        if (config.backgroundColor == 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), config.popExitAnimation);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), config.backgroundColor);
        }
        return animator;
    }

    /**
     * Appends dots without removing existing ones, so callers clear the layout first; a
     * selectedPosition of -1 leaves every dot unselected.
     */
    protected final void addIndicators(final int count, final int selectedPosition) {
        final int orientation = getOrientation();
        for (int i = 0; i < count; i++) {
            if (selectedPosition == i) {
                addIndicator(orientation, selectedDrawable, selectedInstantAnimator);
            } else {
                addIndicator(orientation, unselectedDrawable, unselectedInstantAnimator);
            }
        }
    }

    /**
     * The same instant animator serves every new dot, so a run still in progress is finished
     * before it is moved to the next dot.
     */
    private void addIndicator(int orientation, int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        // addView builds the LayoutParams from the width and height; margins go on both sides
        // along the main axis, so adjacent dots sit 2 × itemMargin apart.
        addView(indicator, itemWidth, itemHeight);
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        if (orientation == HORIZONTAL) {
            lp.leftMargin = itemMargin;
            lp.rightMargin = itemMargin;
        } else {
            lp.topMargin = itemMargin;
            lp.bottomMargin = itemMargin;
        }
        indicator.setLayoutParams(lp);

        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * Running animations are finished first so earlier dots settle in their end state. Then the
     * dot at currentPosition is unselected and the dot at position is selected; a position with no
     * child gives null and is skipped.
     */
    protected final void selectIndicator(final int position) {
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }
        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        View unselectedIndicator;
        if (currentPosition >= 0 && (unselectedIndicator = getChildAt(currentPosition)) != null) {
            unselectedIndicator.setBackgroundResource(this.unselectedDrawable);
            unselectedAnimator.setTarget(unselectedIndicator);
            unselectedAnimator.start();
        }

        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(this.selectedDrawable);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
        }
    }

    /**
     * Maps 0 to 1, 0.25 to 0.75 and 1 to 0, so an animator runs from its end back to its start.
     */
    protected final class ReverseInterpolator implements android.view.animation.Interpolator {
        @Override
        public final float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
