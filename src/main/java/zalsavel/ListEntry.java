package zalsavel;

/**
 * One row of a master list: the grid column it starts in, the columns it spans, the columns left
 * on its line, and where it sits in its source list.
 */
public abstract class ListEntry<T> {
	public int column;
	public int spanSize;
	public int remaining;
	public int sourceIndex;
	public int position;

	public ListEntry(int column, int spanSize) {
		this.column = column;
		this.spanSize = spanSize;
	}

	public ListEntry(int column, int spanSize, int remaining) {
		this(column, spanSize);
		this.remaining = remaining;
	}

	public abstract int getViewType();

	public abstract Object getData();

	@Override
	public String toString() {
		return "col=" + column + " span=" + spanSize + " rem=" + remaining + " pos=" + position;
	}
}
