/*
 * Keeps items in an array-backed binary max-heap keyed by each item's own priority, so poll
 * returns the highest priority first. The list is pre-filled with nulls up to capacity, and only
 * slots below size are live. add fills a slot or appends, then sifts up; poll, remove and
 * updatePriority restore order with siftDown and siftUp. Subclasses supply indexOf to find an
 * item's slot. minPriority records the lowest priority ever added or set, and pushFront counts
 * down from it.
 */
package zalsavel;

import java.util.ArrayList;

// Implements a classic max-heap priority queue

// Differences from java.util.PriorityQueue include:
// -- queue tracks priorities within contained objects instead of requiring a comparator
// -- pushFront() allows queueing at the beginning, ahead of existing items
public abstract class PriorityHeap<T extends Prioritized> {
	protected ArrayList<T> heap;
	protected int size;
	protected int capacity;
	protected int minPriority;
	
	private PriorityHeap(int initialCapacity) {
		capacity = 100;
		minPriority = Integer.MAX_VALUE;
		
		clear();
	}
	
	public PriorityHeap() {
		this(100);
	}
	
	public final int getSize() {
		return size;
	}
	
	public final int peekPriority() {
		return size > 0 ? heap.get(0).getPriority() : -1;
	}
	
	public final T poll() {
		if (size <= 0) {
			return null;
		} else {
			T result = heap.get(0);
			heap.set(0, heap.get(size-1));
			heap.set(size-1, null);
			
			size--;
			if (size > 0) {
				siftDown(0);
			}
			
			return result;
		}
	}
	
	public final void add(T location) {
		if (minPriority > location.getPriority()) {
			minPriority = location.getPriority();
		}
		
		// Slots below capacity already exist as nulls, so set is used; past that point the list
		// grows by one.
		if (size < capacity) {
			heap.set(size, location);
		} else {
			heap.add(location);
			capacity++;
		}
		
		size++;
		siftUp(size-1);
	}
	
	/**
	 * An empty heap gets priority 0. Otherwise the item gets one below minPriority, so minPriority
	 * 3 gives 2, and minPriority is lowered to match.
	 */
	public final void pushFront(T location, int uniqueId) {
		if (size <= 0) {
			location.setPriority(0);
		} else {
			location.setPriority(--minPriority);
		}
		
		add(location);
	}
	
	public final void remove(T location) {
		int index = indexOf(location);
		if (index >= 0 && index < size) {
			location.setPriority(Integer.MIN_VALUE);
			
			// move the last item into the freed slot, then restore heap order there
			swap(index, size - 1);
			size--;
			// If the removed item was last, nothing moved into its slot. Otherwise the moved item
			// may need to go either way, so both sifts run.
			if (index < size) {
				siftDown(index);
				siftUp(index);
			}
		}
	}
	
	public final void updatePriority(T location, int priority) {
		int index = indexOf(location);
		if (index >= 0 && index < size) {
			location.setPriority(priority);
			
			if (minPriority > location.getPriority()) {
				minPriority = location.getPriority();
			}
			
			
			int parentIndex = (index-1) / 2;
			if (parentIndex >= 0 && heap.get(parentIndex).getPriority() < priority) {
				siftUp(index);
			} else {
				siftDown(index);
			}
		}
	}
	
	public final void clear() {
		heap = new ArrayList<T>(capacity);
		for (int i = 0; i < capacity; i++) {
			heap.add(null);
		}
		size = 0;
	}
	
	private void siftUp(int index) {
		boolean finished = false;
		while (!finished) {
			// Java division truncates, so at index 0 the parent is (0-1)/2 = 0 and the root
			// compares with itself, which sets finished.
			int parentIndex = (index - 1) / 2;
			finished = parentIndex < 0 || heap.get(parentIndex).getPriority() >= heap.get(index).getPriority();
			
			if (parentIndex >= 0 && heap.get(parentIndex).getPriority() < heap.get(index).getPriority()) {
				swap(index, parentIndex);
			
				index = parentIndex;
			}
		}
	}
	
	private void siftDown(int index) {
		boolean finished = false;
		int newIndex;
		
		while (!finished) {
			int left = (index * 2) + 1;
			int right = left + 1;
			
			if (left >= size) {
				finished = true;
			} else if (right >= size) {
				newIndex = left;
				
				if (heap.get(index).getPriority() < heap.get(newIndex).getPriority()) {
					swap(index, newIndex);
					index = newIndex;
				} else {
					finished = true;
				}
			} else {
				// Picks the larger child, preferring left on ties; the children of slot i sit at
				// 2i+1 and 2i+2.
				newIndex = heap.get(left).getPriority() >= heap.get(right).getPriority() ? left : right;
				
				if (heap.get(index).getPriority() < heap.get(newIndex).getPriority()) {
					swap(index, newIndex);
					index = newIndex;
				} else {
					finished = true;
				}
			}
		}
	}
	
	private void swap(int index1, int index2) {
		T temp = heap.get(index1);
				
		heap.set(index1, heap.get(index2));
		heap.set(index2, temp);
	}
	
	protected abstract int indexOf(T item);
}
