package zalsavel;

import java.util.Map;

/**
 * This class is a No-operation implementation of {@link MdcAdapter}.
 */
final public class NullMdcAdapter implements MdcAdapter {
	/**
	 * Returns null rather than an empty map, so callers must check for null.
	 */
	@Override
	public final Map<String, String> getCopyOfContextMap() {
		return null;
	}
}
