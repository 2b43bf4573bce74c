/*
 * Three item states, each tied to a lowercase label that toString returns and fromLabel matches
 * ignoring case.
 */
package zalsavel;

public enum ItemState {
	ENABLED("enable"),
	DISABLED("disable"),
	REMOVED("remove");

	public String label;

	ItemState(String label) {
		this.label = label;
	}

	public static ItemState fromLabel(String label) {

		ItemState[] states = values();

		for (ItemState state : states) {
			if (state.label.equalsIgnoreCase(label)) {
				return state;
			}
		}

		// Unknown or null labels fall back to DISABLED.
		return DISABLED;
	}

	@Override
	public final String toString() {
		return this.label;
	}
}
