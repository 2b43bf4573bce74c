/*
 * Stateless Runnable, shared through INSTANCE, whose run only calls ReaderHelper.resetPopup().
 */
package zalsavel;

final class DelegatingRunnable implements Runnable {
    public static final DelegatingRunnable INSTANCE = new DelegatingRunnable();

    public DelegatingRunnable() {
    }

    @Override
    public final void run() {
        ReaderHelper.resetPopup();
    }
}
