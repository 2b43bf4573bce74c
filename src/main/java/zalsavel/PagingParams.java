package zalsavel;

/**
 * Chooses where the next ad slot goes in a master list, counting slots placed since reset().
 */
public interface PagingParams {
	/** rem: columns left on the current line; colWidth: column width; span: columns per line. */
	Slot nextSlot(int rem, int colWidth, int span);

	void increment();

	void reset();

	/** A slot: its width in columns, start column, position in the list and the ad type. */
	final class Slot {
		public final int width;
		public final int column;
		public final int position;
		public final int adType;

		public Slot(int width, int column, int position, int adType) {
			this.width = width;
			this.column = column;
			this.position = position;
			this.adType = adType;
		}
	}
}
