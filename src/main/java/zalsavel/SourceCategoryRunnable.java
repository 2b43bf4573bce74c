/*
 * Deferred action given to the broken-chapter dialog by CategorySourceConsumer. When run, it calls
 * the superclass readNowAt through callSuperReadNowAt with the captured index and category.
 */
package zalsavel;

final class SourceCategoryRunnable implements Runnable {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final int category;

    public SourceCategoryRunnable(MangaSourceInterceptor owner, int index, int category) {
        this.owner = owner;
        this.index = index;
        this.category = category;
    }

    @Override
    public final void run() {
        this.owner.callSuperReadNowAt(this.index, this.category);
    }
}
