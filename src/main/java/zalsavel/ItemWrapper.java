package zalsavel;

/**
 * An extra row of a list (header, divider, ad, info): its view type, the data it shows, and for
 * section headers a title and the number of items under it.
 */
public class ItemWrapper {
	public boolean isHeader;
	public int type;
	public Object data;
	public String title;
	public int itemCount;

	public ItemWrapper() {
	}

	public ItemWrapper(boolean isHeader, int type, Object data) {
		this.isHeader = isHeader;
		this.type = type;
		this.data = data;
	}

	public ItemWrapper(int itemCount, String title) {
		this.isHeader = true;
		this.itemCount = itemCount;
		this.title = title;
	}

	public ItemWrapper(int itemCount, String title, Object data) {
		this(itemCount, title);
		this.data = data;
	}
}
