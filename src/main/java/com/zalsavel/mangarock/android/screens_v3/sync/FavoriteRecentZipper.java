/*
 * Combines one favorites count and one recents count into an Android Pair, acting as the zip
 * function for the two count streams.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

final class FavoriteRecentZipper<T1, T2, R> implements BiFunction {
  public static final FavoriteRecentZipper INSTANCE = new FavoriteRecentZipper();

  @Override
  public final Pair apply(Object o, Object o2) {
    Integer favorite = (Integer)o;
    Integer recent = (Integer)o2;

    Intrinsics.checkParameterIsNotNull(favorite, "favorite");
    Intrinsics.checkParameterIsNotNull(recent, "recent");

    // first holds the favorites count and second the recents count.
    return new Pair(favorite, recent);
  }
}
