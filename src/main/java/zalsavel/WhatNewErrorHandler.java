/*
 * Consumer that forwards each error to the dialog's static onNotesError handler, together with the
 * dialog and the button fixed at construction.
 */
package zalsavel;

import android.widget.Button;

import com.zalsavel.mangarock.android.screens_v3.main.whatnew.WhatNewDialog;
import io.reactivex.functions.Consumer;

public final class WhatNewErrorHandler implements Consumer {
    private final WhatNewDialog dialog;
    private final Button button;

    public WhatNewErrorHandler(WhatNewDialog dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void accept(Object error) {
        WhatNewDialog.onNotesError(this.dialog, button, (Throwable) error);
    }
}
