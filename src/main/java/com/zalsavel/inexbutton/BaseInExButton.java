/*
 * A button that cycles through three states, none, and, not, and leaves their display to a
 * subclass's refresh. Its own click listener is the one registered with the platform. On each
 * click that listener advances the state when interchange is on, then calls the listener the app
 * set, which the overridden setOnClickListener only stores. Each setState checks the value and
 * calls refresh; the constructor's setState reaches refresh before any subclass constructor body
 * runs, so subclass refresh must cope with unset fields. The state is saved in a Bundle and given
 * to drawables as extra state attributes for and and not.
 */
package com.zalsavel.inexbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public abstract class BaseInExButton extends Button {

    private static final int[] CHECK_AND_STATE_SET = {
            R.attr.inex_state_check_and,
    };

    private static final int[] CHECK_NOT_STATE_SET = {
            R.attr.inex_state_check_not,
    };

    /**
     * -1 only until the constructor's setState replaces it.
     */
    private int state = -1;

    /**
     * When false, clicks leave the state unchanged and only reach the app listener.
     */
    private boolean interchange;

    private View.OnClickListener clickListener;

    private OnStateChangeListener onStateChangeListener;

    public BaseInExButton(Context context) {
        this(context, null);
    }

    public BaseInExButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseInExButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InExButtonState);
        // Defaults to STATE_NONE; any value other than 0, 1 or 2 throws from setState.
        setState(a.getInt(R.styleable.InExButtonState_inex_check_value, 0));
        interchange = a.getBoolean(R.styleable.InExButtonState_inex_interchange, true);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.background,
                android.R.attr.textColor,
        });
        // Library selectors are used only when neither the layout nor its style gives a background
        // or a text color.
        if (a.getDrawable(0) == null)
            setBackgroundResource(R.drawable.selector_check_state_button_background);
        if (!a.hasValue(1))
            setTextColor(getResources().getColorStateList(R.color.selector_check_state_button_text_color));
        a.recycle();

        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks cycle 0 to 1 to 2 and back to 0.
                if (interchange)
                    setState(nextState(state));
                if (clickListener != null)
                    clickListener.onClick(view);
            }
        });

        refresh();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The view's own saved state is wrapped so it travels with the button state.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("state", state);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setState(bundle.getInt("state"));
            // The parameter is replaced by the unwrapped state so the superclass receives what it
            // saved; anything that is not a Bundle goes to it unchanged.
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (state == STATE_AND) {
            // One extra slot is reserved for the merged state attribute.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, CHECK_AND_STATE_SET);
        } else if (state == STATE_NOT) {
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, CHECK_NOT_STATE_SET);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    public abstract void refresh();

    public void setState(int state) {
        setState(state, true);
    }

    public void setState(int state, boolean doCallBack) {
        if (state != STATE_AND && state != STATE_NOT && state != STATE_NONE)
            throw new IllegalArgumentException("state must be equal to one of defined value: STATE_NONE, STATE_AND, STATE_NOT");
        this.state = state;
        // refresh runs even when the state is unchanged.
        refresh();
    }

    public static int nextState(int state) {
        return (state + 1) % 3;
    }

    public static final int STATE_NONE = 0;

    public static final int STATE_AND = 1;

    public static final int STATE_NOT = 2;

    public final boolean isAnd() {
        return state == STATE_AND;
    }

    public final boolean isNot() {
        return state == STATE_NOT;
    }

    public final boolean isNone() {
        return state == STATE_NONE;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only stored; the listener registered with the platform stays the internal one, which
        // calls this after any state change.
        this.clickListener = l;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
    }
}
