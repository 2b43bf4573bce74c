/*
 * Runnable that calls MainDiscoverFragment.removeViewElevation with the view bound at
 * construction, deferring that call to whoever runs it.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;

public final class DiscoverViewHideTask implements Runnable {
    private final View view;

    public DiscoverViewHideTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MainDiscoverFragment.removeViewElevation(view);
    }
}
