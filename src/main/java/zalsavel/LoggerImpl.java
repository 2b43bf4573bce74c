package zalsavel;

import android.util.Log;

/**
 * The app's Logger: each line goes to android.util.Log under the logger's tag (unless silenced)
 * and to every LogListener; a disabled Logger writes nothing.
 */
final class LoggerImpl extends Logger {
	private String tag = "MangaRock";
	private int depth;

	@Override
	public Settings2 createTimer(String name) {
		return new Settings2();
	}

	@Override
	public Logger reset() {
		depth = 0;
		return this;
	}

	@Override
	public Logger tag(String tag) {
		this.tag = tag;
		return this;
	}

	@Override
	public Logger withDepth(int depth) {
		this.depth = depth;
		return this;
	}

	/** A logger under the same tag, one level deeper. */
	@Override
	public Logger child() {
		LoggerImpl child = new LoggerImpl();
		child.tag = tag;
		child.depth = depth + 1;
		return child;
	}

	@Override
	public void verbose(String msg, Object... args) {
		log(Log.VERBOSE, null, msg, args);
	}

	@Override
	public void verbose(String msg) {
		log(Log.VERBOSE, null, msg);
	}

	@Override
	public void info(String msg, Object... args) {
		log(Log.INFO, null, msg, args);
	}

	@Override
	public void debug(String msg, Object... args) {
		log(Log.DEBUG, null, msg, args);
	}

	@Override
	public void warn(String msg, Object... args) {
		log(Log.WARN, null, msg, args);
	}

	@Override
	public void wtf(String msg, Object... args) {
		log(Log.ASSERT, null, msg, args);
	}

	@Override
	public void wtf(String msg) {
		log(Log.ASSERT, null, msg);
	}

	@Override
	public void error(Throwable t, String msg, Object... args) {
		log(Log.ERROR, t, msg, args);
	}

	private void log(int type, Throwable t, String msg, Object... args) {
		if (!enabled) {
			return;
		}
		String text = args != null && args.length > 0 ? String.format(msg, args) : msg;
		if (!silenced) {
			if (t != null) {
				Log.println(type, tag, text + '\n' + Log.getStackTraceString(t));
			} else {
				Log.println(type, tag, text);
			}
		}
		for (LogListener listener : listeners) {
			listener.onLog(tag, text, type);
		}
	}
}
