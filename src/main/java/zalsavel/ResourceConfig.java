/*
 * Plain holder for a listener, label, visibility flag, resource ids, target class and code
 * resolver.
 */
package zalsavel;

import android.content.res.Resources;

public final class ResourceConfig {
	public ResourceListener listener;
	public String label;
	public boolean visible;
	Resources resources;
	int layoutId;
	int textId;
	int styleId;
	Class<?> targetClass;
	ErrorCodeResolver resultCache;
}
