package zalsavel;

/**
 * Releases the owner's resource, if any, and then clears it.
 */
final class CleanupRunnable implements Runnable {
	private final EventWrapper owner;

	CleanupRunnable(EventWrapper wrapper) {
		owner = wrapper;
	}

	@Override
	public final void run() {
		// Flush runs before close and release; the final call runs even when no resource is set.
		if (owner.resource != null) {
			owner.resource.flush();
			owner.resource.close();
			owner.resource.release();
		}
		EventWrapper.access$5000(owner, null);
	}
}
