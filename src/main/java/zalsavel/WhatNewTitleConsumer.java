/*
 * RxJava consumer that casts each emitted value to String and passes it, with the dialog and
 * button captured at construction, to WhatNewDialog.onNotesLoaded.
 */
package zalsavel;

import android.widget.Button;

import com.zalsavel.mangarock.android.screens_v3.main.whatnew.WhatNewDialog;
import io.reactivex.functions.Consumer;

public final class WhatNewTitleConsumer implements Consumer {

    public WhatNewTitleConsumer(WhatNewDialog dialog, Button it) {
        this.dialog = dialog;
        this.button = it;
    }

    private final WhatNewDialog dialog;
    private final Button button;

    @Override
    public final void accept(Object t) {
        WhatNewDialog.onNotesLoaded(dialog, button, (String) t);
    }
}
