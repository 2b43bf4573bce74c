/*
 * Resolves a theme dimension attribute, falling back to a dimension resource, and caches the
 * result for the process.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.HashMap;
import java.util.Map;

public final class DimensionCache {

	private static Map<Integer, Object> cache = new HashMap<>();

	/**
	 * Cached by attribute id alone, so the first call's context and default decide what every
	 * later call returns.
	 */
	public static float getAttrDimension(Context context, int attr, int defValueDimen) {
		float defValue;
		if (cache.containsKey(attr)) {
			defValue = (float) cache.get(attr);
		} else {
			defValue = context.getResources().getDimension(defValueDimen);
			TypedArray a = context.obtainStyledAttributes(new int[]{attr});
			defValue = a.getDimension(0, defValue);
			cache.put(attr, defValue);
			a.recycle();
		}
		return defValue;
	}
}
