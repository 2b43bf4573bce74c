package zalsavel;

import java.util.Map;
import org.slf4j.helpers.NOPMDCAdapter;

/**
 * This class is a No-operation implementation of {@link MdcAdapter}.
 */
final public class NullMdcAdapter extends NOPMDCAdapter {
	/**
	 * Returns null rather than an empty map, so callers must check for null.
	 */
	@Override
	public final Map<String, String> getCopyOfContextMap() {
		return null;
	}
}
