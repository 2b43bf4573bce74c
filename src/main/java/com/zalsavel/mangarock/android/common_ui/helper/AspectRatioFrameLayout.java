/*
 * Gives this frame a fixed aspect ratio by deriving one side from the other. By default it keeps
 * the width offered by the parent and computes the height; with byWidth false it keeps the height
 * and computes the width. Padding is left out of the ratio and added back afterwards. Both sizes
 * are then passed to the superclass as EXACTLY specs, so children are measured against the forced
 * size.
 */
package com.zalsavel.mangarock.android.common_ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.common_ui.R;

public class AspectRatioFrameLayout extends FrameLayout {
	private boolean byWidth = true;
	private float ratio;

	public AspectRatioFrameLayout(Context context) {
		this(context, null);
	}

	public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
		// The ratio is width divided by height of the content area, and this value is used when
		// the attribute is absent.
		ratio = typedArray.getFloat(R.styleable.RatioView_ratio, 0.7592361f);
		byWidth = typedArray.getBoolean(R.styleable.RatioView_byWidth, true);
		typedArray.recycle();
	}

	public void setAspect(float ratio, boolean byWidth) {
		this.byWidth = byWidth;
		this.ratio = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height;
		int width;
		if (byWidth) {
			width = MeasureSpec.getSize(widthMeasureSpec);
			// Example: a width of 300 with 20 of horizontal padding and a ratio of 0.5 gives 280 /
			// 0.5 = 560 for the content height, before the vertical padding is added; the int cast
			// drops any fraction.
			height = (int) ((width - getPaddingLeft() - getPaddingRight()) / ratio);
			height += getPaddingTop()
					+ getPaddingBottom();
		} else {
			height = MeasureSpec.getSize(heightMeasureSpec);
			width = (int) ((height - getPaddingTop() - getPaddingBottom()) * ratio);
			width += getPaddingLeft()
					+ getPaddingRight();
		}

		int widthMeasureSpecUpdated = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightMeasureSpecUpdated = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpecUpdated, heightMeasureSpecUpdated);
	}
}
