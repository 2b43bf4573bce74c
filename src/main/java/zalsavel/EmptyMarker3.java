/*
 * An empty class that @Keep protects from being removed by code shrinking.
 */
package zalsavel;

import android.support.annotation.Keep;

@Keep
public final class EmptyMarker3 {}
