/*
 * Maps an emitted list to its element count, boxed as an Integer, for use in a map step.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ListSizeMapper<T, R> implements Function {
  public static final ListSizeMapper INSTANCE = new ListSizeMapper();

  @Override
  public final Integer apply(Object o) {
    List list = (List)o;
    Intrinsics.checkParameterIsNotNull(list, "list");

    boolean empty = true;
    int size = 0;

    Collection collection = (Collection) list;
    if (collection != null) {
      if (!collection.isEmpty())
        empty = false;
    }

    // An empty list skips size() and keeps the initial 0, so the result always equals the list's
    // size; a three-item list yields 3.
    if (empty == false) {
      size = collection.size();
    }
    return Integer.valueOf(size);
  }
}
