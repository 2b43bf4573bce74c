/*
 * Maps a Cursor to its row count and closes it, turning a stream of cursors into a stream of
 * integers.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.database.Cursor;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CursorCountMapper<T, R> implements Function {
  public static final CursorCountMapper INSTANCE = new CursorCountMapper();

  @Override
  public final Integer apply(Object o) {
    Cursor cursor = (Cursor)o;

    Intrinsics.checkParameterIsNotNull(cursor, "cursor");
    // The count is taken first, since the cursor is closed right after.
    int count = cursor.getCount();

    if (!cursor.isClosed()) {
      cursor.close();
    }

    return count;
  }

}
