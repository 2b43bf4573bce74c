/*
 * Combines a left-to-right flag with a reading setting. It writes the flag into the shared
 * BooleanRef as a side effect and returns only the setting, so callers must read the flag from the
 * ref after this runs.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class LtrSettingCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    final Ref.BooleanRef isLtrRef;

    LtrSettingCombiner(Ref.BooleanRef objectRef) {
        this.isLtrRef = objectRef;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        Integer num = (Integer) obj2;
        Intrinsics.checkParameterIsNotNull(bool, "isLTRs");
        Intrinsics.checkParameterIsNotNull(num, "setting");
        // The ref is overwritten on every combine, so it always holds the flag from the latest
        // pair.
        this.isLtrRef.element = bool;
        return num;
    }
}
