/*
 * Process-wide singleton that turns a resource name into a drawable resource id or a res URI.
 * Numeric names are parsed directly; other names are normalized and looked up once through
 * Resources.getIdentifier, with the result cached by normalized name, including 0 for a name that
 * was not found.
 */
package zalsavel;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ResourceResolver {
    private static volatile ResourceResolver instance;
    private Map<String, Integer> idCache = new HashMap();

    private ResourceResolver() {
    }

    public static ResourceResolver getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (ResourceResolver.class) {
                if (instance == null) {
                    instance = new ResourceResolver();
                }
            }
        }
        return instance;
    }

    public final int getResourceId(Context context, String resourceName) {
        if (resourceName != null && !resourceName.isEmpty()) {
            // Lowercases and swaps hyphens for underscores, e.g. "Ic-Home" becomes "ic_home",
            // which is also the cache key.
            String lookupKey = resourceName.toLowerCase().replace("-", "_");
            try {
                return Integer.parseInt(lookupKey);
            } catch (NumberFormatException e) {
                // The lock guards the shared HashMap, so a check-then-put for one name cannot
                // interleave with another thread's.
                synchronized (this) {
                    if (this.idCache.containsKey(lookupKey)) {
                        return ((Integer) this.idCache.get(lookupKey)).intValue();
                    }
                    int resolvedId = context.getResources().getIdentifier(lookupKey, "drawable", context.getPackageName());
                    this.idCache.put(lookupKey, resolvedId);
                    return resolvedId;
                }
            }
        } else {
            return 0;
        }
    }

    public final Uri getResourceUri(Context context, String resourceName) {
        int resId = getResourceId(context, resourceName);
        // Ids of 0 or below give Uri.EMPTY; otherwise the URI has scheme res and the decimal id as
        // its path.
        return resId > 0 ? new Uri.Builder().scheme("res").path(String.valueOf(resId)).build() : Uri.EMPTY;
    }
}
