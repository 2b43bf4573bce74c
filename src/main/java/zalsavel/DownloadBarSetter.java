/*
 * Stateless ButterKnife Setter shared through INSTANCE. It casts the value to Boolean and passes
 * the view, that Boolean and the index to AddToDownloadBottomBar.applyEnabled.
 */
package zalsavel;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.screens.download.AddToDownloadBottomBar;

public final class DownloadBarSetter implements ButterKnife.Setter {
    public static final DownloadBarSetter INSTANCE = new DownloadBarSetter();

    @Override
    public final void set(View view, Object obj, int i) {
        AddToDownloadBottomBar.applyEnabled(view, (Boolean) obj, i);
    }
}
