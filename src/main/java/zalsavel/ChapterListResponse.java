package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded page for a list presenter. The sources here always deliver the whole list at once,
 * so a response replaces what was shown (reset) and leaves nothing more to page in (endReached).
 */
public final class ChapterListResponse {
	public final List<SlotCollection> slots;
	public boolean reset = true;
	public boolean prepend;
	public boolean endReached = true;

	/** A null collection gives an empty page. */
	public ChapterListResponse(SlotCollection slotCollection) {
		this.slots = new ArrayList<>();
		if (slotCollection != null) {
			this.slots.add(slotCollection);
		}
	}

	public ChapterListResponse(List<SlotCollection> slots) {
		this.slots = slots;
	}
}
