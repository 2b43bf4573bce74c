package com.zalsavel.mangarock.android.viewer;

import java.util.List;

import zalsavel.Function2;
import zalsavel.Intrinsics;

/**
 * Identity mapper. A null list is rejected; otherwise the same list instance is returned
 * unchanged.
 */
final class ListPassthrough<T, R> implements Function2 {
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
