/*
 * Carries a value or error plus a completion flag reported by isDone.
 */
package zalsavel;

public class Result {
	protected Throwable error;
	public Object value;
	protected boolean completed;

	public final boolean isDone() {
		return this.completed;
	}
}
