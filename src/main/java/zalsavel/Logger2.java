package zalsavel;

import android.util.Log;

/**
 * Tagged logger facade: {@code Logger2.builder().tag("X").build()}; messages go to android.util.Log.
 */
public final class Logger2 {
	public static final Logger2 instance = new Logger2();
	public static final Logger2 INSTANCE = instance;
	public static final Logger2 LOGGER = instance;
	public static final Logger2 logger = instance;
	public static boolean enabled = true;

	private String tag = "MangaRock";

	public static Logger2 builder() {
		return new Logger2();
	}

	public static Logger2 newBuilder() {
		return new Logger2();
	}

	public static Logger2 getInstance() {
		return instance;
	}

	public static Logger2 getDefault() {
		return instance;
	}

	public static Logger2 getLogger(String tag) {
		return new Logger2().tag(tag);
	}

	public static void log(String msg) {
		instance.debug(msg);
	}

	public static void error(String msg, Throwable t) {
		if (enabled) {
			Log.e(instance.tag, msg, t);
		}
	}

	public Logger2 tag(String tag) {
		this.tag = tag;
		return this;
	}

	/** Tagged copy; the shared instance keeps its tag. */
	public Logger2 withTag(String tag) {
		return new Logger2().tag(tag);
	}

	public Logger2 newInstance() {
		return new Logger2().tag(tag);
	}

	public void enable() {
		enabled = true;
	}

	public Logger2 build() {
		return this;
	}

	public Logger2 create() {
		return this;
	}

	private static String format(String msg, Object... args) {
		return args == null || args.length == 0 ? msg : String.format(msg, args);
	}

	public void log(String msg, Object... args) {
		debug(msg, args);
	}

	public void debug(String msg, Object... args) {
		if (enabled) {
			Log.d(tag, format(msg, args));
		}
	}

	public void d(String msg, Object... args) {
		debug(msg, args);
	}

	public void info(String msg, Object... args) {
		if (enabled) {
			Log.i(tag, format(msg, args));
		}
	}

	public void warn(String msg, Object... args) {
		if (enabled) {
			Log.w(tag, format(msg, args));
		}
	}

	public void error(Throwable t, String msg, Object... args) {
		if (enabled) {
			Log.e(tag, format(msg, args), t);
		}
	}
}
