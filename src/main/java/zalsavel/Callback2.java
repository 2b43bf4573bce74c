/*
 * Interface with a single method that takes no arguments and returns nothing.
 */
package zalsavel;

public interface Callback2 {
	void onComplete();
}
