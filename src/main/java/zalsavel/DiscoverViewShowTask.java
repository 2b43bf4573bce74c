/*
 * Runnable that calls MainDiscoverFragment.removeElevation with the view bound at construction,
 * deferring that call to whoever runs it.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;

public final class DiscoverViewShowTask implements Runnable {
    private final View view;

    public DiscoverViewShowTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MainDiscoverFragment.removeElevation(view);
    }
}
