/*
 * Click handler that passes the dialog captured at construction, together with the clicked view,
 * to WhatNewDialog.dismissDialog.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.whatnew.WhatNewDialog;

public final class WhatNewDialogClickListener implements View.OnClickListener {

    public WhatNewDialogClickListener(WhatNewDialog dialog) {
        this.dialog = dialog;
    }

    private final WhatNewDialog dialog;

    @Override
    public final void onClick(View v) {
        WhatNewDialog.dismissDialog(this.dialog, v);
    }
}
