/*
 * Static facade that forwards debug and error calls to one shared LoggerImpl; error without a
 * throwable passes null.
 */
package zalsavel;

public final class Logs {

	private final static Logger logger = new LoggerImpl();

	public static void disableLogging() {
		Logger.disable();
	}

	private Logs() {
	}

	public static void debug(String msg, Object... args) {
		logger.debug(msg, args);
	}

	public static void error(String msg, Object... args) {
		logger.error(null, msg, args);
	}

	public static void error(Throwable e, String msg, Object... args) {
		logger.error(e, msg, args);
	}
}
