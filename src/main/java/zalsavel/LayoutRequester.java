/*
 * Runnable that calls requestLayout on the ViewGroup it holds each time it runs.
 */
package zalsavel;

import android.view.ViewGroup;

final class LayoutRequester implements Runnable {

    private final ViewGroup viewGroup;

    public LayoutRequester(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void run() {
        viewGroup.requestLayout();
    }
}
