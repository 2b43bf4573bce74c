/*
 * Click listener that opens SettingsActivity with the context captured at construction, so every
 * click starts the activity from that same context.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

final class SettingsClickListener2 implements View.OnClickListener {
    private final Context context;

    @Override
    public final void onClick(View view) {
        this.context.startActivity(new Intent(this.context, SettingsActivity.class));
    }

    public SettingsClickListener2(Context context) {
        this.context = context;
    }
}
