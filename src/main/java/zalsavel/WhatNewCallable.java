/*
 * Stateless Callable shared through INSTANCE; each call returns whatever
 * WhatNewDialog.getCachedNotes() gives at that moment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.whatnew.WhatNewDialog;

import java.util.concurrent.Callable;

public final class WhatNewCallable implements Callable {

    public static final WhatNewCallable INSTANCE = new WhatNewCallable();

    @Override
    public final Object call() {
        return WhatNewDialog.getCachedNotes();
    }
}
