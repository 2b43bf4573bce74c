/*
 * A titled menu row with an optional tinted icon and a numeric badge. Binding runs the base bind
 * for a fresh job, then acts only on an AbstractMoreBadgeBinding. In that case it puts the title
 * text and click listener on iconView, places the icon at the start edge or clears it, and shows
 * or hides the badge by count. equals and hashCode add badgeCount to the base titleRes test, so
 * the differ sees a badge change as a different item.
 */
package zalsavel;

import kotlin.jvm.internal.StringCompanionObject;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class NormalItem extends MoreItem {
	private final int iconRes;
	private final int tintColor;
	/**
	 * Public and mutable; because it feeds equals and hashCode, changing it changes the item's
	 * identity for diffing.
	 */
	public int badgeCount;

	public NormalItem(int titleRes, int iconRes, int badgeCount, int tintColor, View.OnClickListener onClick) {
		super(titleRes, onClick);
		this.iconRes = iconRes;
		this.badgeCount = badgeCount;
		this.tintColor = tintColor;
	}

	@Override
	public final boolean equals(Object other) {
		return (other instanceof NormalItem) && super.equals(other) && ((NormalItem) other).badgeCount == this.badgeCount;
	}

	@Override
	public final int hashCode() {
		// Integer's hash is the value itself, so titleRes 10 with badgeCount 3 gives 10*31+3 =
		// 313.
		return (super.hashCode() * 31) + this.badgeCount;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_more_normal;
	}

	@Override
	public final void bind(ViewDataBinding binding) {
		Intrinsics.checkParameterIsNotNull(binding, "binding");
		super.bind(binding);
		View root = binding.getRoot();
		Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
		Context context = root.getContext();
		if (binding instanceof AbstractMoreBadgeBinding) {
			TextView textView = ((AbstractMoreBadgeBinding) binding).iconView;
			Intrinsics.checkExpressionValueIsNotNull(textView, "binding.moreIcon");
			textView.setText(context.getString(getTitleRes()));
			((AbstractMoreBadgeBinding) binding).iconView.setOnClickListener(getClickListener());
			Drawable iconDrawable;
			// An iconRes of -1 means no icon: the else branch clears all four compound drawables,
			// so a recycled row drops an earlier icon.
			if (this.iconRes != -1) {
				iconDrawable = ContextCompat.getDrawable(context, this.iconRes);
				if (iconDrawable != null) {
					// SRC_IN keeps the drawable's shape, taken from its alpha, and fills it with
					// tintColor; a null drawable simply leaves the start slot empty.
					iconDrawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
				}
				Intrinsics.checkExpressionValueIsNotNull(context, "context");
				Resources resources = context.getResources();
				Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
				Configuration configuration = resources.getConfiguration();
				Intrinsics.checkExpressionValueIsNotNull(configuration, "context.resources.configuration");
				// The icon sits at the start edge: on the left in LTR and on the right in RTL.
				if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
					((AbstractMoreBadgeBinding) binding).iconView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
				} else {
					((AbstractMoreBadgeBinding) binding).iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
				}
			} else {
				((AbstractMoreBadgeBinding) binding).iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			// A zero or negative count hides the badge and ends the bind early, so a recycled row
			// never shows an earlier count.
			if (this.badgeCount <= 0) {
				View badgeView = ((AbstractMoreBadgeBinding) binding).badgeView;
				Intrinsics.checkExpressionValueIsNotNull(badgeView, "binding.moreBadge");
				badgeView.setVisibility(View.GONE);
				return;
			}
			View badgeView2 = ((AbstractMoreBadgeBinding) binding).badgeView;
			Intrinsics.checkExpressionValueIsNotNull(badgeView2, "binding.moreBadge");
			badgeView2.setVisibility(View.VISIBLE);
			TextView textView2 = ((AbstractMoreBadgeBinding) binding).badgeView;
			Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.moreBadge");
			StringCompanionObject companion = StringCompanionObject.INSTANCE;
			Locale defaultLocale = Locale.getDefault();
			Intrinsics.checkExpressionValueIsNotNull(defaultLocale, "Locale.getDefault()");
			// Formatting with the default locale lets %d use that locale's digits, so 7 becomes
			// "7" in an English locale; the copyOf call just yields the same one-element argument
			// array.
			String badgeText = String.format(defaultLocale, "%d", Arrays.copyOf(new Object[]{Integer.valueOf(this.badgeCount)}, 1));
			Intrinsics.checkExpressionValueIsNotNull(badgeText, "java.lang.String.format(locale, format, *args)");
			textView2.setText(badgeText);
		}
	}
}
