package zalsavel;

/**
 * Declares only isEnabled on top of Enableable.
 */
public interface Toggleable2 extends Enableable{

	/** Whether this is enabled OR not. */
	boolean isEnabled();
}
