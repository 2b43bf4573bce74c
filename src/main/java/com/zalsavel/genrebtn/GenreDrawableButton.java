package com.zalsavel.genrebtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import zalsavel.R;
import zalsavel.Logger2;

/**
 * Shows one left icon per state. When the current state has no icon, half of iconWidth is added to
 * each side's padding, so the label keeps roughly its position and the button its width.
 */
public class GenreDrawableButton extends BaseGenreButton {
    private static final Logger2 logger2 = Logger2.getLogger("GENRE");
    static {
        logger2.enable();
    }

    private Drawable andDrawable;
    private Drawable notDrawable;
    private Drawable noneDrawable;

    /**
     * Widest intrinsic width among the icons, in pixels. It only grows: replacing an icon with a
     * narrower one never shrinks it.
     */
    private int iconWidth;

    /**
     * Base horizontal padding without the icon allowance. updateAppearance always computes from
     * these, so repeated calls never accumulate the extra width.
     */
    private int paddingStart;
    private int paddingEnd;

    public GenreDrawableButton(Context context) {
        this(context, null);
    }

    public GenreDrawableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenreDrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneButtonState);
        // There is no default for the none icon, so state 0 shows no icon unless one is given, and
        // it uses the widened padding.
        noneDrawable = a.getDrawable(R.styleable.GeneButtonState_drawable_none);
        andDrawable  = a.getDrawable(R.styleable.GeneButtonState_drawable_and);
        notDrawable  = a.getDrawable(R.styleable.GeneButtonState_drawable_not);
        if(andDrawable == null){ //default value
            andDrawable = context.getResources().getDrawable(R.drawable.ic_add_white_18dp);
        }
        if(notDrawable == null){ //default value
            notDrawable = context.getResources().getDrawable(R.drawable.ic_remove_white_18dp);
        }
        logger2.d("dand = " + andDrawable);

        int intrinsicWidth = 0;
        if(andDrawable != null &&
                (intrinsicWidth = andDrawable.getIntrinsicWidth()) > 0){
            this.iconWidth = intrinsicWidth;
        }
        if(noneDrawable != null &&
                (intrinsicWidth = noneDrawable.getIntrinsicWidth()) > this.iconWidth){
            this.iconWidth = intrinsicWidth;
        }
        if(notDrawable != null &&
                (intrinsicWidth = notDrawable.getIntrinsicWidth()) > this.iconWidth){
            this.iconWidth = intrinsicWidth;
        }

        // de-allocate attribute set.
        a.recycle();


        // Indices below follow the order of this array, whose ids ascend as obtainStyledAttributes
        // needs; -1 marks an attribute left unset.
        a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
        });
        // we want to set the icon to be centered, so we need to compromise padding value
        int padding = a.getDimensionPixelSize(0, -1); // see above
        paddingStart = a.getDimensionPixelSize(1, -1);
        paddingEnd = a.getDimensionPixelSize(3, -1);

        // The shorthand padding replaces a side only when it is larger. Example: padding 8 with
        // paddingLeft 12 gives start 12; padding 8 with paddingLeft unset gives 8; both unset fall
        // back to the dimen resource.
        if(padding > paddingStart){
            paddingStart = padding;
        }
        if(padding > paddingEnd){
            paddingEnd = padding;
        }

        // checks values.
        if(paddingStart < 0){
            paddingStart = context.getResources().getDimensionPixelSize(R.dimen.paddingLeft);
        }
        if(paddingEnd < 0){
            paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.paddingRight);
        }

        // other padding value.
        int paddingTop = a.getDimensionPixelSize(2, -1); // see above
        int paddingBottom = a.getDimensionPixelSize(4, -1);

        if(padding > paddingTop){
            paddingTop = padding;
        }
        if(padding > paddingBottom){
            paddingBottom = padding;
        }

        // reset values.
        if(paddingTop < 0){
            paddingTop = context.getResources().getDimensionPixelSize(R.dimen.paddingTop);
        }
        if(paddingBottom < 0){
            paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.paddingBottom);
        }


        // adding padding
        setPadding(paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom);

        // de-allocate attribute set
        a.recycle();



        // The updateAppearance calls made from the super constructor ran before the icons,
        // iconWidth and padding fields were set, so the appearance is computed again here.
        updateAppearance();
    }

    /**
     * Set AND icon.
     * @param resid the resource id of the drawable resource.
     *
     * @see #setDrawableAnd(android.graphics.drawable.Drawable)
     */
    public void setDrawableAnd(int resid){
        // This records the icon and widens iconWidth; the compound drawable itself is set by
        // updateAppearance.
        this.andDrawable = getContext().getResources().getDrawable(resid);
        int intrinsicWidth = 0;
        // trace iconWidth and use the largest one.
        if(andDrawable != null &&
                (intrinsicWidth = andDrawable.getIntrinsicWidth()) > iconWidth){
            iconWidth = intrinsicWidth;
        }
        updateAppearance();
    }

    /**
     * Set AND icon.
     * @param drawable the instance of drawable object.
     *
     * @see #setDrawableAnd(int)
     */
    public void setDrawableAnd(Drawable drawable){
        this.andDrawable = drawable;
        int intrinsicWidth = 0;
        // trace iconWidth and use the largest one.
        if(andDrawable != null &&
                (intrinsicWidth = andDrawable.getIntrinsicWidth()) > iconWidth){
            iconWidth = intrinsicWidth;
        }
        updateAppearance();
    }

    /**
     * Set NONE-state icon.
     * @param resid the resource id refers to a drawable resource.
     *
     * @see #setDrawableNone(android.graphics.drawable.Drawable)
     */
    public void setDrawableNone(int resid){
        this.noneDrawable = getContext().getResources().getDrawable(resid);
        int intrinsicWidth = 0;
        // trace iconWidth and use the largest one.
        if(noneDrawable != null &&
                (intrinsicWidth = noneDrawable.getIntrinsicWidth()) > iconWidth){
            iconWidth = intrinsicWidth;
        }
        updateAppearance();
    }

    /**
     * Set NONE-state icon.
     * @param drawable the instance of drawable object.
     *
     * @see #setDrawableNone(int)
     */
    public void setDrawableNone(Drawable drawable){
        this.noneDrawable = drawable;
        int intrinsicWidth = 0;
        // trace iconWidth and use the largest one.
        if(noneDrawable != null &&
                (intrinsicWidth = noneDrawable.getIntrinsicWidth()) > iconWidth){
            iconWidth = intrinsicWidth;
        }
        updateAppearance();
    }

    /**
     * Set NOT icon.
     * @param resid the resource id refers to a drawable file.
     *
     * @see #setDrawableNot(android.graphics.drawable.Drawable)
     */
    public void setDrawableNot(int resid){
        this.notDrawable = getContext().getResources().getDrawable(resid);
        int intrinsicWidth = 0;
        // trace iconWidth and use the largest one.
        if(notDrawable != null &&
                (intrinsicWidth = notDrawable.getIntrinsicWidth()) > iconWidth){
            iconWidth = intrinsicWidth;
        }
        updateAppearance();
    }

    /**
     * Set NOT icon
     * @param drawable the instance of drawable object.
     */
    public void setDrawableNot(Drawable drawable){
        this.notDrawable = drawable;
        int intrinsicWidth = 0;
        // trace iconWidth and use the largest one.
        if(notDrawable != null &&
                (intrinsicWidth = notDrawable.getIntrinsicWidth()) > iconWidth){
            iconWidth = intrinsicWidth;
        }
        updateAppearance();
    }


    @Override
    public final void updateAppearance() {
        logger2.d("current state = " + state);
        boolean isOn = state == 1;
        if(isOn){
            setCompoundDrawablesWithIntrinsicBounds(andDrawable, null, null, null);
            // Example: iconWidth 25 with paddingStart 16 gives 28 on each side; integer division
            // drops the odd pixel, so 24 is added in total.
            if(andDrawable == null){
                // re-calculate padding
                setPadding(paddingStart + (iconWidth / 2),
                        getPaddingTop(),
                        paddingEnd + (iconWidth / 2),
                        getPaddingBottom());
            }
            else{
                // Uses the stored base values rather than the current padding, so the allowance
                // from an earlier icon-less state is removed.
                setPadding(paddingStart,
                        getPaddingTop(),
                        paddingEnd,
                        getPaddingBottom());
            }
        }
        if(state == 2){
            setCompoundDrawablesWithIntrinsicBounds(notDrawable, null, null, null);
            if(notDrawable == null){
                // re-calculate padding
                setPadding(paddingStart + (iconWidth / 2),
                        getPaddingTop(),
                        paddingEnd + (iconWidth / 2),
                        getPaddingBottom());
            }
            else{
                setPadding(paddingStart,
                        getPaddingTop(),
                        paddingEnd,
                        getPaddingBottom());
            }
        }
        if(state == 0){
            setCompoundDrawablesWithIntrinsicBounds(noneDrawable, null, null, null);
            if(noneDrawable == null){
                // re-calculate padding
                setPadding(paddingStart + (iconWidth / 2),
                        getPaddingTop(),
                        paddingEnd + (iconWidth / 2),
                        getPaddingBottom());
            }
            else{
                setPadding(paddingStart,
                        getPaddingTop(),
                        paddingEnd,
                        getPaddingBottom());
            }
        }

        // Rebuilds drawable states so the background selector reflects AND or NOT. State -1
        // matches no branch above and only reaches this call.
        refreshDrawableState();
    }
}
