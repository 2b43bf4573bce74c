/*
 * Tracks entries split into a selected and an unselected list, rebuilt from a saved string in
 * which keys and values alternate around a break token. loadSelection fills both lists.
 * updateSelection and applySelection then add normalized values to the selected entry at a
 * position and record errors on that entry. SelectionListener hears about updates and clears.
 * ItemChangeListener receives the values of an entry that reports a change.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SelectionManager {
	public interface ItemChangeListener {
		void onItemsChanged(int itemId, List<String> values);
	}

	public interface SelectionListener {
		void onSelectionCleared();

		void onSelectionUpdated();
	}

	public List<SelectionEntry> selected;
	public List<SelectionEntry> unselected;
	public SelectionListener listener;

	public SelectionManager(SelectionListener selectionListener) {
		super();
		this.selected = new ArrayList<>();
		this.unselected = new ArrayList<>();
		this.listener = selectionListener;
	}

	/**
	 * A leading quote strips the first and last characters, and the literal "null" or an empty
	 * result becomes null. Example: "\"abc\"" gives abc, while "\"\"" gives null.
	 */
	public static String normalize(String value) {
		if(value == null) {
			return null;
		}

		if(value.startsWith("\"")) {
			value = value.substring(1, value.length() - 1);
		}

		if(value.equals("null") || value.length() == 0) {
			value = null;
		}

		return value;
	}

	/**
	 * Searches only the selected list and returns the first entry with that id, or null.
	 */
	public final synchronized SelectionEntry findItem(int itemId) {
		Iterator<SelectionEntry> iterator = this.selected.iterator();
		while(iterator.hasNext()) {
			SelectionEntry entry = iterator.next();
			if(entry.itemId == itemId) {
				return entry;
			}
		}

		return null;
	}

	/**
	 * Moves an entry from unselected to selected; an entry that is already selected is left alone.
	 */
	public final synchronized void markSelected(SelectionEntry entry) {
		if(this.selected.contains(entry)) {
			return;
		}

		this.unselected.remove(entry);
		this.selected.add(entry);
	}

	/**
	 * Returns false when nothing was saved, which leaves every item unselected, and true
	 * otherwise. keys and itemIds are read in parallel by index and must be the same length.
	 */
	public final boolean loadSelection(List<Integer> itemIds, List<String> keys, String saved) {
		boolean loaded;
		String normalized = SelectionManager.normalize(saved);
		this.selected.clear();
		this.unselected.clear();
		if(normalized == null) {
			for(int index = 0; index < keys.size(); ++index) {
				String key = keys.get(index);
				int itemId = itemIds.get(index).intValue();
				this.unselected.add(new SelectionEntry(itemId, key, null));
			}

			loaded = false;
		}
		else {
			// Saved data alternates key and value, separated by the break token
			String[] parts = normalized.split("com.zalsavel.break");
			List<String> savedKeys = new ArrayList<>();
			List<String> savedValues = new ArrayList<>();
			// Parts are read two at a time, so an odd trailing part has no value and is dropped.
			// Example: parts a, 1, b give the single pair a→1.
			for(int index = 0; index < parts.length - 1; index += 2) {
				savedKeys.add(parts[index].trim());
				savedValues.add(parts[index + 1].trim());
			}

			for(int index = 0; index < keys.size(); ++index) {
				String key = keys.get(index);
				int itemId = itemIds.get(index).intValue();
				if(savedKeys.contains(key)) {
					// If a key was saved more than once, indexOf picks its first value.
					int position = savedKeys.indexOf(key);
					this.selected.add(new SelectionEntry(itemId, key, savedValues.get(position)));
				}
				else {
					this.unselected.add(new SelectionEntry(itemId, key, null));
				}
			}

			loaded = true;
		}

		return loaded;
	}

	public final synchronized boolean updateSelection(int position, String value, boolean single, ItemChangeListener changeListener) {
		String normalized = SelectionManager.normalize(value);
		// position indexes the selected list and must be in range.
		SelectionEntry entry = this.selected.get(position);
		if(single) {
			// In single mode, a value the entry already holds sets an error, notifies
			// onSelectionCleared and returns false without adding anything.
			if(normalized != null && entry.contains(normalized)) {
				entry.setError(new EmptyCrawlException());
				if(this.listener != null) {
					this.listener.onSelectionCleared();
				}

				return false;
			}

			entry.add(normalized);
			if(this.listener != null) {
				SelectionListener current = this.listener;
				Collections.singletonList(entry.snapshot());
				current.onSelectionUpdated();
			}
		}
		else {
			// Multi mode rejects null with an error and returns false, but unlike single mode it
			// does not notify the listener.
			if(normalized == null) {
				entry.setError(new EmptyCrawlException());
				return false;
			}

			entry.setError(null);
			// Each non-blank piece is added, then commit is called once for the whole batch.
			String[] parts = normalized.split("com.zalsavel.break");
			for(int index = 0; index < parts.length; ++index) {
				String part = parts[index].trim();
				if(part.length() > 0) {
					entry.add(part);
				}
			}

			entry.commit();
			if(this.listener != null) {
				this.listener.onSelectionUpdated();
			}
		}

		// The change listener is called only when the entry reports a change and holds at least
		// one value; it must not be null in that case.
		if(entry.isChanged()) {
			List<String> values = entry.getValues();
			if(values.size() > 0) {
				changeListener.onItemsChanged(entry.itemId, values);
			}
		}

		return true;
	}

	/**
	 * Adds each non-blank piece to the entry's page names. Returns true for any value that is not
	 * null after normalize.
	 */
	public final boolean applySelection(int position, String value) {
		boolean applied = false;
		String normalized = SelectionManager.normalize(value);
		if(normalized == null) {
			this.selected.get(position).setError(new EmptyCrawlException());
		}
		else {
			String[] parts = normalized.split("com.zalsavel.break");
			for(int index = 0; index < parts.length; ++index) {
				String part = parts[index].trim();
				if(part.length() > 0) {
					this.selected.get(position).addPageName(part);
				}
			}

			applied = true;
		}

		return applied;
	}
}
