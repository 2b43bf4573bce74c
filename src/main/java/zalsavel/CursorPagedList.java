package zalsavel;

import android.database.Cursor;

import java.util.Arrays;

/**
 * A slot collection over the rows of a cursor. Rows are mapped on first use by the RowMapper and
 * kept; {@link #refresh()} asks the owner to load again.
 */
public final class CursorPagedList<T extends Identifiable2> extends SlotCollection {

	public interface RowMapper {
		/** Reads the column indexes once per cursor. */
		void bindColumns(Cursor cursor);

		Object mapRow(Cursor cursor);
	}

	public interface Reloader {
		void reload();
	}

	public final Cursor cursor;
	private final RowMapper mapper;
	private final Reloader reloader;
	private final Object[] rows;
	private final ListEntry<T>[] slots;

	@SuppressWarnings("unchecked")
	public CursorPagedList(Cursor cursor, RowMapper mapper, Reloader reloader) {
		this.cursor = cursor;
		this.mapper = mapper;
		this.reloader = reloader;
		int count = cursor.getCount();
		this.rows = new Object[count];
		this.slots = new ListEntry[count];
		mapper.bindColumns(cursor);
	}

	/** The mapped row at position (mapped once, then cached). */
	@SuppressWarnings("unchecked")
	public synchronized T getRow(int position) {
		if (rows[position] == null && cursor.moveToPosition(position)) {
			rows[position] = mapper.mapRow(cursor);
		}
		return (T) rows[position];
	}

	@Override
	public final void clearSlots() {
		Arrays.fill(slots, null);
	}

	@Override
	public final void setSlot(int index, int rem, int width) {
		slots[index] = new SlotList.ItemSlot<>(getRow(index), rem, width);
	}

	@Override
	public final int getVisibleCount() {
		return cursor.getCount() - getSize();
	}

	@Override
	public final ListEntry<T> getItem(int pos) {
		return slots[pos];
	}

	@Override
	protected final BaseItemList createCopy() {
		// The copy reads the same cursor, with empty slots.
		return new CursorPagedList<T>(cursor, mapper, reloader);
	}

	@Override
	public final void refresh() {
		if (reloader != null) {
			reloader.reload();
		}
	}
}
