/*
 * Callback with a single no-argument method, so a lambda can implement it.
 */
package zalsavel;

public interface Listener3 {
	public void invoke();
}
