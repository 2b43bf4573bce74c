/*
 * Time picker dialog whose two constructors pass straight through to TimePickerDialog, with onStop
 * overridden so the superclass stop logic runs only on releases newer than KitKat.
 */
package zalsavel;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;

public final class CompatTimePickerDialog extends TimePickerDialog {
    public CompatTimePickerDialog(Context context, int theme, final OnTimeSetListener listener,
                                  int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme, listener, hourOfDay, minute, is24HourView);
    }

    public CompatTimePickerDialog(Context context, final OnTimeSetListener listener,
                                  int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }

    @Override
    protected final void onStop() {
        // On API 19 and below onStop does nothing at all, so any stop handling in TimePickerDialog
        // is skipped there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            super.onStop();
        }
    }
}
