/*
 * Maps throwable classes to integer codes and finds the code for an exception by checking it and
 * then each cause in turn, returning null when nothing matches.
 */
package zalsavel;

import java.util.HashMap;
import java.util.Map;

public final class ErrorCodeResolver {
	public final Map<Class<? extends Throwable>, Integer> codes = new HashMap<Class<? extends Throwable>, Integer>();

	public final Integer findCode(Throwable exception) {
		Integer cachedValue = null;
		Throwable currentException = exception;
		int tries = 20;
		do {
			Class<?> currentClass = currentException.getClass();
			Integer value = this.codes.get(currentClass);
			// Without an exact entry, the most specific registered superclass wins: with
			// IOException mapped to 1 and Exception to 2, a FileNotFoundException gets 1 whatever
			// the map's iteration order.
			if (value == null) {
				Class<?> assignableClass = null;
				for (Map.Entry<Class<? extends Throwable>, Integer> entry: this.codes.entrySet())
				{
					Class<? extends Throwable> possiblyAssignableClass = entry.getKey();
					if (possiblyAssignableClass.isAssignableFrom(currentClass))
					{
						if (assignableClass == null || assignableClass.isAssignableFrom(possiblyAssignableClass))
						{
							assignableClass = possiblyAssignableClass;
							value = entry.getValue();
						}
					}
				}
			}
			if (value != null)
			{
				cachedValue = value;
				return cachedValue;
			} 
			currentException = currentException.getCause(); 
		} while ((--tries > 0) && (currentException != exception) && (currentException != null));
		String log = ResourceListener.TAG;
		return cachedValue;
	}
}
