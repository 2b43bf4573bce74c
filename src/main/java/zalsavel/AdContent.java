/*
 * Contract for an ad item: its layout id, plus click, display and recycle hooks.
 */
package zalsavel;

public interface AdContent {
    int getLayoutId();

    void onClicked();

    void onShown();

    void recycle();
}
