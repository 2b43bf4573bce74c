/*
 * Final class that holds a private map from strings to integers and has no methods.
 */
package zalsavel;

import java.util.HashMap;
import java.util.Map;

public final class KeyCounter {
	private Map<String, Integer> counts = new HashMap();
}
