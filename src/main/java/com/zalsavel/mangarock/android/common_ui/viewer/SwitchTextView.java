/*
 * A two-option toggle built on a RadioGroup with a left and a right RadioButton inflated from a
 * merge layout. The constructor picks direction-specific background selectors from the theme,
 * reads the initial position and both labels from XML attributes, and colours the checked label
 * with the theme's base colour and the other with a fixed light colour. A SwitchRadioListener is
 * registered on check changes. updateCheckedColors recolours both labels and forwards the change
 * to the optional CheckListener.
 */
package com.zalsavel.mangarock.android.common_ui.viewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalsavel.mangarock.android.common_ui.R;

import zalsavel.SwitchRadioListener;

public class SwitchTextView extends RadioGroup {
    private RadioButton leftButton;
    private RadioButton rightButton;
    private int activeColor;
    private int inactiveColor;
    private CheckListener checkListener;

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.merge_switch_text_view, this);
        setBackgroundResource(R.drawable.shape_switch_text_view);
        setOrientation(HORIZONTAL);

        boolean isLtr;
        // Only the left-to-right configuration counts as LTR. Any other direction falls back to
        // the RTL backgrounds chosen below.
        if (context.getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            isLtr = true;
        } else {
            isLtr = false;
        }

        TypedValue outValue = new TypedValue();
        // Passing true resolves references, so resourceId points at the selector drawable the
        // theme maps to this attribute. The same pattern repeats for the other three backgrounds
        // and for the active colour.
        context.getTheme().resolveAttribute(R.attr.selector_switch_text_item_left_ltr, outValue, true);
        Drawable buttonDrawableLeftLtr = ContextCompat.getDrawable(context, outValue.resourceId);
        outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selector_switch_text_item_left_rtl, outValue, true);
        Drawable buttonDrawableLeftRtl = ContextCompat.getDrawable(context, outValue.resourceId);

        outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selector_switch_text_item_right_ltr, outValue, true);
        Drawable buttonDrawableRightLtr = ContextCompat.getDrawable(context, outValue.resourceId);
        outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selector_switch_text_item_right_rtl, outValue, true);
        Drawable buttonDrawableRightRtl = ContextCompat.getDrawable(context, outValue.resourceId);

        leftButton = (RadioButton) findViewById(R.id.switch_1);
        leftButton.setBackground(isLtr ? buttonDrawableLeftLtr : buttonDrawableLeftRtl);
        rightButton = (RadioButton) findViewById(R.id.switch_2);
        rightButton.setBackground(isLtr ? buttonDrawableRightLtr : buttonDrawableRightRtl);

        // The inactive colour is a fixed colour resource, while the active colour follows the
        // current theme's color_Base attribute.
        inactiveColor = ContextCompat.getColor(context, R.color.primary_light_mr);
        outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.color_Base, outValue, true);
        activeColor = ContextCompat.getColor(context, outValue.resourceId);

        TypedArray textAttr = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextView);
        // 1 = left, 2 = right
        int checkedPosition = textAttr.getInt(R.styleable.SwitchTextView_switch_position, 1);
        // A value other than 1 or 2 checks neither button. In that case both lines below give both
        // labels the inactive colour.
        if (checkedPosition == 1) {
            leftButton.setChecked(true);
        } else if (checkedPosition == 2) {
            rightButton.setChecked(true);
        }
        // The colours are set by hand because the change listener is registered only further down,
        // so the checks above produce no callback.
        leftButton.setTextColor(checkedPosition == 1 ? activeColor : inactiveColor);
        rightButton.setTextColor(checkedPosition == 2 ? activeColor : inactiveColor);

        leftButton.setText(textAttr.getString(R.styleable.SwitchTextView_text_left));
        rightButton.setText(textAttr.getString(R.styleable.SwitchTextView_text_right));

        // Registered after the initial state is applied, so later check changes go through this
        // listener and no callback fires during construction.
        setOnCheckedChangeListener(new SwitchRadioListener(this));

        // The TypedArray is recycled only after both labels and the position have been read from
        // it.
        textAttr.recycle();
    }

    /**
     * Resets both labels to the inactive colour first, so exactly one label is active afterwards.
     * It then colours the button whose id matches and notifies the listener. A checkedId matching
     * neither button, such as -1 when the group is cleared, leaves both labels inactive with no
     * callback.
     */
    public static void updateCheckedColors(SwitchTextView parent, int checkedId) {
        parent.leftButton.setTextColor(parent.inactiveColor);
        parent.rightButton.setTextColor(parent.inactiveColor);
        if (checkedId == R.id.switch_1) {
            parent.leftButton.setTextColor(parent.activeColor);
            // The listener is optional, so an unset listener only skips the callback, not the
            // recolouring.
            if(parent.checkListener != null) {
                parent.checkListener.onLeftChecked();
            }
        } else if (checkedId == R.id.switch_2) {
            parent.rightButton.setTextColor(parent.activeColor);
            if (parent.checkListener != null) {
                parent.checkListener.onRightChecked();
            }
        }
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setTextLeft(String text) {
        leftButton.setText(text);
    }

    public void setTextRight(String text) {
        rightButton.setText(text);
    }

    /**
     * Any value other than LEFT, including null, checks the right button. Checking a button
     * changes the group's selection, which is what reaches the registered change listener.
     */
    public void setCheckPosition(SwitchPosition position) {
        if (position == SwitchPosition.LEFT) {
            leftButton.setChecked(true);
        } else {
            rightButton.setChecked(true);
        }
    }

    public enum SwitchPosition {
        LEFT,
        RIGHT
    }

    public interface CheckListener {
        void onRightChecked();
        void onLeftChecked();
    }
}
