/*
 * Display mode stored in Settings2, which defaults it to FULL.
 */
package zalsavel;

public enum DisplayMode {

	FULL, NONE
}
