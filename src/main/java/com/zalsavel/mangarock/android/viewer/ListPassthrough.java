/*
 * Identity mapper for list streams. It returns the very list it receives after a null check.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ListPassthrough<T, R> implements Function {
    public static final ListPassthrough INSTANCE = new ListPassthrough();

    ListPassthrough() {
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "x");
        return list;
    }
}
