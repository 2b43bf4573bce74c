/*
 * RxJava map function that pairs the title fixed at construction with each emitted value, cast to
 * String, and returns WhatNewDialog.buildRequest for that pair.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.whatnew.WhatNewDialog;
import io.reactivex.functions.Function;

public final class WhatNewApplyFunction implements Function {

    public WhatNewApplyFunction(String title) {
        this.title = title;
    }

    private final String title;

    @Override
    public final Object apply(Object t) {
        return WhatNewDialog.buildRequest(title, (String) t);
    }
}
