package zalsavel;

/**
 * Dialog action that continues the original readNowAt with the captured pos and category.
 */
final class SourceCategoryRunnable implements Runnable {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final int index1;

    public SourceCategoryRunnable(MangaSourceInterceptor owner, int index, int i1) {
        this.owner = owner;
        this.index = index;
        this.index1 = i1;
    }

    @Override
    public final void run() {
        this.owner.callSuperReadNowAt(this.index, this.index1);
    }
}
