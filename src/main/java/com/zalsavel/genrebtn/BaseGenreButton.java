/*
 * Implements a three-state Android button whose state (0, 1 or 2) advances on each click when
 * interchange is on and is exposed to selectors as an extra drawable state. The constructor reads
 * the initial state and the interchange flag from attributes, then takes over the view's own click
 * listener. setState validates and stores the state, calls the abstract updateAppearance, then
 * notifies any listener. Because the constructor calls setState, subclass updateAppearance runs
 * before the subclass constructor body. The state is saved and restored through a Bundle.
 */
package com.zalsavel.genrebtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import zalsavel.R;
import zalsavel.Logger2;

public abstract class BaseGenreButton extends Button {
    private static final Logger2 logger = Logger2.getLogger("GENRE");

    static {
        logger.enable();
    }
    public interface OnStateChangeListener {
        /**
         * Called when the state of BaseGenreButton changed.
         *
         * @param button BaseGenreButton object whose state has changed.
         * @param oldState the previous state.
         * @param newState the new state.
         */
        void onStateChanged(View button, int oldState, int newState);
    }

    /**
     * Stays -1 only until the constructor's setState; -1 falls into the default branch of
     * onCreateDrawableState and adds no extra state.
     */
    int state = -1;

    private static final int[] stateAndDrawableState;
    private static final int[] stateNotDrawableState;

    static {
        stateAndDrawableState = new int[]{
                R.attr.state_check_and
        };

        stateNotDrawableState = new int[]{
                R.attr.state_check_not
        };
    }



    private OnStateChangeListener stateChangeListener;
    private OnClickListener clickListener;
    private boolean interchange;



    public BaseGenreButton(Context context) {
        this(context, null);
    }

    public BaseGenreButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGenreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneButtonState);

        // A missing attribute gives 0; any value other than 0, 1 or 2 makes setState throw from
        // the constructor.
        int state = a.getInt(R.styleable.GeneButtonState_check_value, 0);
        setState(state);

        interchange = a.getBoolean(R.styleable.GeneButtonState_interchange, true);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textColor,
                android.R.attr.background,
        });
        // Indices follow the array order, so 1 is background and 0 is textColor.
        if(a.getDrawable(1) == null){ // no value, get default
            logger.d("no background, get default");
            setBackgroundResource(R.drawable.selector_check_state_button_background);
        }
        if(!a.hasValue(0)){ // no value, get default
            setTextColor(getResources().getColorStateList(
                    R.color.selector_check_state_button_text_color));
        }
        a.recycle();


        // listen to self click event.
        super.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if(interchange){ // let's interchange!
                    BaseGenreButton.this.setState(nextState(BaseGenreButton.this.state));
                }
                if(clickListener != null){
                    clickListener.onClick(v);
                }
            }
        });

        updateAppearance();

    }

    /**
     * Cycles 0→1, 1→2, 2→0; the initial -1 would map to 0.
     */
    public static int nextState(int state){
        return (state + 1) % 3;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;

        // One extra slot is reserved for the merged attribute: state 1 adds state_check_and, state
        // 2 adds state_check_not, and any other value adds nothing.
        if(state == 1){
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, stateAndDrawableState);
        }
        else if(state == 2){
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, stateNotDrawableState);
        }
        else{
            drawableState = super.onCreateDrawableState(extraSpace);
        }

        return drawableState;
    }

    public abstract void updateAppearance();
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        logger.d("onRestoreInstanceState");
        if(state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.setState(bundle.getInt("state"));

            // The parameter is reassigned so super receives the view's own nested state. A
            // non-Bundle value is passed to super unchanged.
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        logger.d( "onSaveInstanceState");
        Bundle bundle = new Bundle();

        // The keys must match those read in onRestoreInstanceState.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("state", this.state);

        return bundle;
    }

    @Override
    public void setOnClickListener(OnClickListener l){
        // Only stores the listener; the internal listener set in the constructor calls it after
        // handling interchange.
        clickListener = l;
    }


    /**
     * Set a listener for the state of BaseGenreButton.
     *
     * @param listener
     * 		the listener.
     */
    public void setOnStateChangeListener(OnStateChangeListener listener)
    {
        stateChangeListener = listener;
    }
    /**
     * Set state and notify the state change listener.
     *
     * @param state
     * 		one of 0 (none), 1 (AND) ,or 2 (NOT)
     */
    public void setState(int state){
        setState(state, true);
    }
    /**
     * Set state.
     *
     * @param s
     * 		one of 0 (none), 1 (AND) ,or 2 (NOT)
     * @param cmd
     * 		the state change listener is notified if it's set to true.
     */
    public void setState(int s, boolean cmd)
    {
        logger.d("new state = %s", s);
        // Checked before any field changes, so a rejected value leaves the current state and
        // appearance untouched.
        if(s != 1 && s != 2 && s != 0){
            throw new IllegalArgumentException("state must be equal to one of defined value: STATE_NONE, STATE_AND, STATE_NOT");
        }
        final int oldState = state;

        state = s;

        // Runs even when s equals the old state, and in that case the listener is still notified
        // with equal old and new values.
        updateAppearance();
        if(cmd && stateChangeListener != null){
            stateChangeListener.onStateChanged(this, oldState, s);
        }
    }


}
