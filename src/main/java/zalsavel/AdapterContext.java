package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of a master list's rows as an adapter shows them: extras (headers, ads, single items)
 * and data slots in display order.
 */
public class AdapterContext<T> {
	private final List<ListEntry<T>> entries;
	/** The extra rows (headers, prompts) the entries were built with; null for a plain list. */
	public ItemList itemList;
	private Runnable listener;

	public AdapterContext(List<ListEntry<T>> entries) {
		this.entries = entries;
	}

	public static <T> AdapterContext<T> empty() {
		return new AdapterContext<>(new ArrayList<ListEntry<T>>());
	}

	public ListEntry<T> getItem(int position) {
		return entries.get(position);
	}

	/** All rows, extras included. */
	public void setListener(Runnable listener) {
		this.listener = listener;
	}

	/**
	 * Called on the context an adapter lets go of; its listener is dropped.
	 */
	public void detach(AdapterContext context) {
		context.listener = null;
	}

	public int getCount() {
		return entries.size();
	}

	public int size() {
		return getCount();
	}

	/** Rows that show a data item (slots), without headers, ads and other extras. */
	public int getDataCount() {
		int count = 0;
		for (ListEntry<T> entry : entries) {
			if (entry instanceof SlotCollection.BaseSlot) {
				count++;
			}
		}
		return count;
	}
}
