/*
 * Callback that receives a log tag, message and type; registered through Logger.addListener.
 */
package zalsavel;

public interface LogListener {
	void onLog(String tag, String msg, int type);
}
