package zalsavel;

/**
 * When finalized, hands the referenced task's error to an {@link UnobservedErrorNotifier}
 * if a dispatcher is set.
 */
final class ResourceCleaner {
    Task2<?> reference;

    public ResourceCleaner(Task2<?> task) {
        this.reference = task;
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            Task2<?> task = this.reference;
            if (task != null && Task2.getDispatcher() != null) {
                new UnobservedErrorNotifier(task.getError());
            }
        } finally {
            super.finalize();
        }
    }
}
