/*
 * Exposes asset views by key through weak references, plus a media view.
 */
package zalsavel;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface NativeViewRegistry {
	Map<String, WeakReference<View>> getAssetViews();

    View getMediaView();
}
