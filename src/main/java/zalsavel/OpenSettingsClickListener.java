/*
 * Opens SettingsActivity from the held activity on any dialog button click, whatever the dialog or
 * button index.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    public OpenSettingsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        // An empty array yields a bundle with no extras; starting from the activity context needs
        // no new-task flag.
        Serializable[] extras = new Serializable[0];
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtras(MiscUtils.toBundle(extras));
        context.startActivity(intent);
    }
}
