package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.viewer.app.MDPhotoViewerActionBar;

/**
 * Back arrow of the old viewer's toolbar: the one toolbar action that is no menu item.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final MDPhotoViewerActionBar actionBar;

    private NavigationClickListener(MDPhotoViewerActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public static View.OnClickListener create(MDPhotoViewerActionBar actionBar) {
        return new NavigationClickListener(actionBar);
    }

    @Override
    public final void onClick(View view) {
        this.actionBar.callbacks.onActionFour();
    }
}
