package zalsavel;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds intent extras from alternating keys and values: {"manga_id", 12, "search_text", "x"}.
 */
public final class BundleUtils {
	private BundleUtils() {
	}

	/** Each even entry is a key (its String form), the entry after it that key's value. */
	public static Bundle toBundle(Serializable... keysAndValues) {
		Bundle bundle = new Bundle();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			bundle.putSerializable(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
		}
		return bundle;
	}

	/** An analytics event by category, action, label and value, logged under the action's name. */
	public static void logEvent(String category, String action, String label, int value) {
		AnalyticsLogger.logEvent(action, toBundle("category", category, "label", label, "value", value));
	}
}
