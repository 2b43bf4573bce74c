/*
 * Lets the user pick the image size used by the data saver from three choices, each shown as a
 * radio button. Tapping a row opens a confirmation dialog; only Continue writes the new value
 * through the static DataSaver setter. Each such write is followed by updateCheckedState, which
 * rechecks the buttons from the stored value, so the checked button follows the saved setting.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.DataSaver;
import zalsavel.DialogHelper;
import zalsavel.ThemeStyles;
import android.support.v7.app.AlertDialog;

public final class ImageSizeActivity extends BaseActivity {

    /**
     * Set to the shared DataSaver instance in onCreate; the click handlers call DataSaver's static
     * methods instead of this field.
     */
    private DataSaver dataSaverConfig;
    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.data_saver_image_size_cellular)
    public RadioButton mSizeCellular;
    @Bind(R.id.data_saver_image_size_small)
    public RadioButton mSizeSmall;
    @Bind(R.id.data_saver_image_size_large)
    public RadioButton mSizeLarge;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(ThemeStyles.getThemeRes(true));
        this.setContentView(R.layout.activity_image_size);
        ButterKnife.bind(this);
        this.dataSaverConfig = DataSaver.instance;
        Toolbar toolbar = this.mToolbar;
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(this.getString(R.string.data_saver_image_size_title));
        // Must run after ButterKnife.bind, because it touches the radio button fields.
        this.updateCheckedState();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the superclass result is still returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.data_saver_image_size_cellular_container})
    public final void onCellularClick(View v) {
        // Per updateCheckedState, 1 is small, 2 is large and 3 is cellular. From small (1) the
        // dialog shows the bigger-image message and from large (2) the smaller-image message;
        // Continue stores 3 in both cases. With 3 already stored, or any other value, no case
        // matches and nothing happens.
        switch (DataSaver.getReduceDataImageSize()) {
            case 1:
                this.showConfirmDialog(R.string.settings_section_Image_message_bigger, new Runnable() {
                    @Override
                    public final void run() {
                        DataSaver.setReduceDataImageSize(3);
                        ImageSizeActivity.this.updateCheckedState();
                    }
                });
                break;
            case 2:
                this.showConfirmDialog(R.string.settings_section_Image_message_Smaller, new Runnable() {
                    @Override
                    public final void run() {
                        DataSaver.setReduceDataImageSize(3);
                        ImageSizeActivity.this.updateCheckedState();
                    }
                });
        }

    }

    @OnClick({R.id.data_saver_image_size_small_container})
    public final void onSmallerClick(View v) {
        // Example: stored 2 (large) prompts with the smaller-image message and on Continue stores
        // 1; stored 1 returns without a dialog.
        if (DataSaver.getReduceDataImageSize() != 1) {
            this.showConfirmDialog(R.string.settings_section_Image_message_Smaller, new Runnable() {
                @Override
                public final void run() {
                    DataSaver.setReduceDataImageSize(1);
                    ImageSizeActivity.this.updateCheckedState();
                }
            });
        }

    }

    @OnClick({R.id.data_saver_image_size_large_container})
    public final void onLargerClick(View v) {
        // Same pattern for large: any value but 2, for example 3 (cellular), prompts with the
        // bigger-image message and stores 2 on Continue.
        if (DataSaver.getReduceDataImageSize() != 2) {
            this.showConfirmDialog(R.string.settings_section_Image_message_bigger, new Runnable() {
                @Override
                public final void run() {
                    DataSaver.setReduceDataImageSize(2);
                    ImageSizeActivity.this.updateCheckedState();
                }
            });
        }

    }

    // Size setting: 2 = large, 3 = cellular, anything else = small
    private final void updateCheckedState() {
        // All three buttons are cleared first so exactly one ends up checked, whatever state the
        // views held before.
        CompoundButton button = this.mSizeCellular;
        button.setChecked(false);
        button = this.mSizeLarge;
        button.setChecked(false);
        button = this.mSizeSmall;
        button.setChecked(false);

        switch (DataSaver.getReduceDataImageSize()) {
            case 2:
                button = this.mSizeLarge;
                button.setChecked(true);
                break;
            case 3:
                button = this.mSizeCellular;
                button.setChecked(true);
                break;
            default:
                button = this.mSizeSmall;
                button.setChecked(true);
        }

    }

    /**
     * messageRes is the body text, and runnable runs only when Continue is pressed. Cancel has no
     * listener, so it just closes the dialog and the stored setting stays as it was.
     */
    private final void showConfirmDialog(final int messageRes, final Runnable runnable) {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
        // Fills the builder's params directly: title, message, Continue and Cancel buttons, then shows the dialog
        builder.setTitle(builder.getContext().getText(R.string.settings_section_Image_warning_title));
        builder.setMessage(builder.getContext().getText(messageRes));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Dialog click listeners run on the UI thread, so the runnable can update the
                // radio buttons directly.
                runnable.run();
            }
        };
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), listener);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
        builder.show();
    }
}
