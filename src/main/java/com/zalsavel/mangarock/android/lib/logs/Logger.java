package com.zalsavel.mangarock.android.lib.logs;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import zalsavel.AccountActions;

/**
 * Logger that sends messages to Crashlytics; the Context passed to the constructor is ignored.
 */
@Deprecated
public class Logger implements ILogger {
	public static final String TAG = "MangaRock";

	private static Logger sLogger;
	private static final Object lock = new Object();

	private Logger(Context context) {
	}

	/**
	 * Returns the throwable's message, or "Unknown error" when the throwable or its message is
	 * null.
	 */
	public static String getExceptionMsg(Throwable ex) {
		String errorMsg = "Unknown error";
		if (ex != null) {
			if (ex.getMessage() != null)
				return ex.getMessage();
		}
		return errorMsg;
	}

	@Deprecated
	public static Logger getLogger() {
		if (sLogger == null) {
			synchronized (lock) {
				sLogger = new Logger(null);
			}
		}

		return sLogger;
	}

	@Override
	public void d(String message) {
		// Untagged d, e and log calls go through Crashlytics.log(String), which takes no priority
		// or tag.
		Crashlytics.log(message);
	}

	@Override
	public void d(String tag, String message) {
		Crashlytics.log(Log.DEBUG, tag, message);
	}

	@Override
	public void e(String message) {
		Crashlytics.log(message);
		AccountActions.record();
	}

	@Override
	public void e(String tag, String message) {
		Crashlytics.log(Log.ERROR, tag, message);
	}

	@Override
	public void e(String tag, String message, Throwable throwable) {
		Crashlytics.logException(throwable);
	}

	@Override
	public void exception(Exception e) {
		Crashlytics.logException(e);
	}

	@Override
	public void i(String message) {
		// Untagged info, verbose and warning calls log under the fixed tag "general".
		Crashlytics.log(Log.INFO, "general", message);
	}

	@Override
	public void i(String tag, String message) {
		Crashlytics.log(Log.INFO, tag, message);
	}

	@Override
	public boolean isLoggable(String tag, int level) {
		// Always reports false, whatever tag and level are passed.
		AccountActions.record();
		return false;
	}

	@Override
	public void log(String message) {
		Crashlytics.log(message);
	}

	@Override
	public void log(String tag, String message) {
		Crashlytics.log(Log.DEBUG, tag, message);
	}

	@Override
	public void v(String message) {
		Crashlytics.log(Log.VERBOSE, "general", message);
		AccountActions.record();
	}

	@Override
	public void v(String tag, String message) {
		Crashlytics.log(Log.VERBOSE, "general", message);
	}

	@Override
	public void w(String message) {
		Crashlytics.log(Log.WARN, "general", message);
		AccountActions.record();
	}

	@Override
	public void w(String tag, String message) {
		Crashlytics.log(Log.WARN, tag, message);
		AccountActions.record();
	}

	@Override
	public void w(String tag, String message, Throwable throwable) {
		Crashlytics.log(Log.WARN, tag, message);
		AccountActions.record();
	}

}
