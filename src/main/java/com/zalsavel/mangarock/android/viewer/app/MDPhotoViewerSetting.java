/*
 * Holds the reader settings dialog. The constructor builds an AlertDialog with OK and cancel
 * buttons, inflates the setting layout into it and binds its radio buttons and containers. Taps
 * check one button of a pair and report the choice straight to SettingCallbacks, and
 * setReadingMode and setReadingDirection do the same from code. applyChanges compares the checked
 * buttons with the stored horizontalMode and leftToRight fields and reports which of the two
 * differ.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.support.design.R;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.support.v7.app.AlertDialog;
import zalsavel.Logger2;
import zalsavel.SettingCancelListener;
import zalsavel.SettingLayoutRunnable;
import zalsavel.SettingPositiveListener;

public class MDPhotoViewerSetting {

    private static final Logger2 LOG = Logger2.builder()
            .tag("VIEWER")
            .build();

    @Bind(R.id.direction_view_container) public View mDirectionViewContainer;

    @Bind(R.id.reading_mode_horizontal) public RadioButton mBtnModeHorizontal;
    @Bind(R.id.reading_mode_vertical) RadioButton mBtnModeVertical;
    @Bind(R.id.reading_direction_left_right) public RadioButton mBtnDirectionLeftRight;
    @Bind(R.id.reading_direction_right_left) RadioButton mBtnDirectionRightLeft;

    @Bind(R.id.reading_mode_horizontal_container) View mDirectionHorizontalContainer;
    @Bind(R.id.reading_mode_vertical_container) View mDirectionVerticalContainer;

    public MDPhotoViewerSetting(PhotoViewer viewer, PhotoViewer callbacks) {
        this.viewer = viewer;
        this.listener = callbacks;

        dialog = new AlertDialog.Builder(viewer, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.settings)
                .setPositiveButton(R.string.ok, SettingPositiveListener.create(this))
                .setNegativeButton(R.string.cancel, SettingCancelListener.create(this))
                .setCancelable(true)
                .create();

        // Inflated with no parent and handed to the dialog, so the bound views exist before the
        // dialog is ever shown.
        dialogView = dialog.getLayoutInflater().inflate(R.layout.dialog_setting, null, false);
        dialog.setView(dialogView);

        ButterKnife.bind(this, dialogView);

        // View.post defers the runnable until the container is attached and the UI thread gets to
        // it, so it never runs inside the constructor.
        mDirectionViewContainer.post(new SettingLayoutRunnable(this));
    }

    public SettingCallbacks listener;
    public AlertDialog dialog;
    public boolean leftToRight;
    public boolean horizontalMode;
    public int position;
    public PhotoViewer viewer;
    private View dialogView;

    /**
     * Checks left-to-right, unchecks right-to-left and reports true through onReadingModeSet; the
     * twin below does the reverse with false.
     */
    @OnClick(R.id.reading_mode_horizontal_container)
    public void onReadingDirectionHorizontalClicked(View view) {
        mBtnDirectionLeftRight.setChecked(true);
        mBtnDirectionRightLeft.setChecked(false);
        listener.onReadingModeSet(true);
    }

    @OnClick(R.id.reading_mode_vertical_container)
    public void onReadingDirectionVerticleClicked(View view) {
        mBtnDirectionLeftRight.setChecked(false);
        mBtnDirectionRightLeft.setChecked(true);
        listener.onReadingModeSet(false);
    }

    /**
     * The text taps set the mode pair and report through onReadingDirectionSet, the reverse
     * pairing of the container handlers above.
     */
    @OnClick(R.id.reading_mode_horizontal_text)
    public void onReadingModeHorizontalClicked(View view) {
        mBtnModeHorizontal.setChecked(true);
        mBtnModeVertical.setChecked(false);
        listener.onReadingDirectionSet(true);
    }

    @OnClick(R.id.reading_mode_vertical_text)
    public void onReadingModeVerticleClicked(View view) {
        mBtnModeHorizontal.setChecked(false);
        mBtnModeVertical.setChecked(true);
        listener.onReadingDirectionSet(false);
    }

    /**
     * Returns with no effect when either button is null, as after unbind. Otherwise it checks
     * exactly one button of the pair and reports the value.
     */
    public void setReadingMode(boolean isHorizontal) {
        if (mBtnModeHorizontal == null || mBtnModeVertical == null) {
            LOG.debug("setReadingMode: %s %s", mBtnModeHorizontal, mBtnModeVertical);
            return;
        }

        LOG.debug("setReadingMode: %s", isHorizontal ? "horizontal" : "vertical");
        mBtnModeHorizontal.setChecked(isHorizontal);
        mBtnModeVertical.setChecked(!isHorizontal);
        listener.onReadingDirectionSet(isHorizontal);
    }

    /**
     * Each flag is true when a button differs from its stored field. With horizontalMode true and
     * the horizontal button unchecked, the first argument is true, and a field that still matches
     * gives false.
     */
    public void applyChanges() {
        if (dialog == null) return;
        listener.onModeChanged(
                horizontalMode != mBtnModeHorizontal.isChecked(),
                leftToRight != mBtnDirectionLeftRight.isChecked()
        );
    }

    /**
     * The null check on the direction buttons stands in for the bind state; the enabled flag goes
     * to the two containers that take the direction clicks.
     */
    public void setDirectionEnabled(boolean enable) {
        if (mBtnDirectionRightLeft == null || mBtnDirectionLeftRight == null) return;

        LOG.debug("setReadingDirectionEnable: %s", enable);
        mDirectionHorizontalContainer.setEnabled(enable);
        mDirectionVerticalContainer.setEnabled(enable);
    }

    /**
     * Same pattern as setReadingMode for the direction pair, reporting through onReadingModeSet.
     */
    public void setReadingDirection(boolean leftToRight) {
        if (mBtnDirectionLeftRight == null || mBtnDirectionRightLeft == null) return;

        mBtnDirectionLeftRight.setChecked(leftToRight);
        mBtnDirectionRightLeft.setChecked(!leftToRight);
        listener.onReadingModeSet(leftToRight);
    }

    public interface SettingCallbacks {
        void onDirectionChanged(boolean position, boolean orientation);

        void onModeChanged(boolean horizontal, boolean leftToRight);

        void onReadingModeSet(boolean isHorizontal);

        void onReadingDirectionSet(boolean leftToRight);

        void onSettingsCancelled();
    }

    public interface SettingDismissListener {
        void onDismissed();
    }

}
