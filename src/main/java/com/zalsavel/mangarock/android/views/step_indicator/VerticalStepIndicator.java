/*
 * VerticalStepIndicator is a compound step row that inflates its own layout, binds the child views
 * and tints the overflow icon with the theme's secondary text color. setState switches the bullet
 * background, bullet text and label style among four states. The bullet text is stored separately
 * so the DONE state can blank it and later states can show it again. The full-content container
 * holds at most one caller-supplied view.
 */
package com.zalsavel.mangarock.android.views.step_indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class VerticalStepIndicator extends RelativeLayout {
    @Bind(R.id.bullet_container)
    ViewGroup mBulletContainerView;
    @Bind(R.id.bullet)
    TextView mBulletTextView;
    @Bind(com.zalsavel.mangarock.android.R.id.text)
    TextView mTextView;
    @Bind(R.id.full_content)
    FrameLayout mFullContainer;
    @Bind(R.id.line)
    public View mLineView;
    @Bind(R.id.icon_more)
    ImageView mIconMore;

    /**
     * Kept for the setTextAppearance calls in setState.
     */
    private Context context;
    /**
     * Starts as INACTIVE, but init applies no state visuals, so the layout's defaults show until
     * setState is called.
     */
    private IndicatorState state = IndicatorState.INACTIVE;
    /**
     * Remembered so that leaving DONE can restore the bullet label; null until setBulletText is
     * called.
     */
    private String bulletText;

    public VerticalStepIndicator(Context context) {
        super(context);
        init(context);
    }

    public VerticalStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalStepIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating with this as root attaches the layout to this view, and the returned view is
        // this view, so binding against it fills the fields.
        View view = inflate(context, R.layout.vertical_step_indicator, this);

        ButterKnife.bind(this, view);

        // Falls back to text_secondary_light when the theme doesn't supply the color; the
        // TypedArray must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(R.styleable.MRStyle);
        int textSecondary = a.getColor(35,
                ContextCompat.getColor(context, R.color.text_secondary_light));
        a.recycle();

        // mutate() gives this drawable its own state, so the color filter doesn't tint other users
        // of the same resource.
        Drawable overflowDrawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_chapter_block_overflow)
                .mutate();

        // SRC_IN keeps the icon's shape and replaces its color.
        overflowDrawable.setColorFilter(new PorterDuffColorFilter(textSecondary, PorterDuff.Mode.SRC_IN));
        mIconMore.setImageDrawable(overflowDrawable);
    }

    public void setState(IndicatorState state) {
        this.state = state;

        // In every branch the typeface is set after setTextAppearance, so it overrides any
        // typeface the style supplies.
        switch (state) {
            case ACTIVE:
                mBulletTextView.setText(bulletText);
                mBulletTextView.setBackgroundResource(R.drawable.vector_bullet_circle_blue);
                mTextView.setTextAppearance(context, R.style.Bullet_Text_Active);
                mTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                break;
            case INACTIVE:
                mBulletTextView.setText(bulletText);
                mBulletTextView.setBackgroundResource(R.drawable.vector_bullet_circle_gray);
                mTextView.setTextAppearance(context, R.style.Bullet_Text_Inactive);
                mTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                break;
            case DONE:
                // The number is cleared so the check-mark background shows alone.
                mBulletTextView.setText("");
                mBulletTextView.setBackgroundResource(R.drawable.vector_bullet_check_circle_blue);
                mTextView.setTextAppearance(context, R.style.Bullet_Text_Active);
                mTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                break;
            case FAILED:
                mBulletTextView.setText(bulletText);
                mBulletTextView.setBackgroundResource(R.drawable.vector_bullet_circle_warning);
                mTextView.setTextAppearance(context, R.style.Bullet_Text_Failed);
                mTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                break;
        }
    }

    public void setBulletText(String text) {
        // In DONE the stored text stays hidden until setState moves to another state.
        this.bulletText = text;
        // Writes the text immediately, except in the DONE state.
        if (state != IndicatorState.DONE)
            mBulletTextView.setText(text);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setFullView(View view) {
        // Removing first keeps at most one child; passing null just empties the container.
        mFullContainer.removeAllViews();

        if (view != null)
            mFullContainer.addView(view);
    }

    public void setIconMoreVisible(boolean visible) {
        // GONE also takes the icon out of the layout, rather than just hiding it.
        mIconMore.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setClickMore(OnClickListener listener) {
        mIconMore.setOnClickListener(listener);
    }

    public enum IndicatorState {ACTIVE, INACTIVE, DONE, FAILED}
}
