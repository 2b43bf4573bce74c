/*
 * Lets an object carry its own integer priority, read and set by PriorityHeap.
 */
package zalsavel;

public interface Prioritized {
	int getPriority();
	
	void setPriority(int newPriority);
}
