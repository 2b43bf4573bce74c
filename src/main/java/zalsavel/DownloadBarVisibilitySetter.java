/*
 * Stateless ButterKnife Setter shared through INSTANCE. It casts the value to Boolean and passes
 * the view, that Boolean and the index to AddToDownloadBottomBar.applyVisibility.
 */
package zalsavel;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.screens.download.AddToDownloadBottomBar;

public final class DownloadBarVisibilitySetter implements ButterKnife.Setter {
    public static final DownloadBarVisibilitySetter INSTANCE = new DownloadBarVisibilitySetter();

    @Override
    public final void set(View view, Object obj, int i) {
        AddToDownloadBottomBar.applyVisibility(view, (Boolean) obj, i);
    }
}
