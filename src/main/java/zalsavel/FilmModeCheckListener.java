package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.viewer.app.MDPhotoViewerBottomControls;

/**
 * Film-mode toggle of the old viewer's bottom bar: reports the new state to the viewer.
 */
public final class FilmModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final MDPhotoViewerBottomControls controls;

    private FilmModeCheckListener(MDPhotoViewerBottomControls controls) {
        this.controls = controls;
    }

    public static CompoundButton.OnCheckedChangeListener create(MDPhotoViewerBottomControls controls) {
        return new FilmModeCheckListener(controls);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.controls.listener.onFilmModeChanged(isChecked);
    }
}
