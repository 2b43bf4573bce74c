/*
 * Abstract logging API with process-wide switches: static listeners, enabled and silenced flags,
 * and factories that return LoggerImpl. Its Gson helpers write a logger as an empty JSON object
 * and read one back by skipping every field.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class Logger {
	/**
	 * Shared by all loggers; addListener appends without checking for duplicates.
	 */
	protected static final List<LogListener> listeners = new ArrayList<>();
	public static boolean enabled = true;
	public static boolean silenced = false;

	public static void addListener(LogListener listener) {
		listeners.add(listener);
	}

	public static Logger createLogger() {
		return new LoggerImpl();
	}

	/**
	 * Starts a timer named after the tag before returning the logger.
	 */
	public static Logger createNamed(String tag) {
		Logger logger = new LoggerImpl();
		logger.createTimer(tag);
		return logger;
	}

	public static void disable() {
		enabled = false;
	}

	public static void silence() {
		silenced = true;
	}

	public abstract Settings2 createTimer(String name);

	public abstract Logger reset();

	public abstract Logger tag(String tag);

	public abstract Logger withDepth(int depth);

	public abstract Logger child();

	public abstract void verbose(String msg, Object... args);

	public abstract void verbose(String msg);

	public abstract void info(String msg, Object... args);

	public abstract void debug(String msg, Object... args);

	public abstract void warn(String msg, Object... args);

	public abstract void wtf(String msg, Object... args);

	public abstract void wtf(String msg);

	public abstract void error(Throwable t, String msg, Object... args);

	protected static void skipField(Gson gson, JsonReader reader, int fieldId) throws IOException {
		while (true) {
			reader.peek();
			if (false) {
				break;
			}
			switch (fieldId) {
				case 199:
				case 212:
				case 312:
					break;
				default:
					break;
			}
			break;
		}
		reader.skipValue();
	}

	/**
	 * Consumes one JSON object, reading each name code and skipping its value, so no field is
	 * kept.
	 */
	public final void readFields(Gson gson, JsonReader reader, FieldIndexReader in) throws IOException {
		reader.beginObject();

		while (reader.hasNext()) {
			int fieldId = in.readNameCode(reader);
			skipField(gson, reader, fieldId);
		}

		reader.endObject();
	}

	/**
	 * Always writes an empty object.
	 */
	public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter out) throws IOException {
		writer.beginObject();
		writer.endObject();
	}
}
