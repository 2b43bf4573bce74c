package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the two zipped results; the output is true only when both are true, so one false yields
 * false.
 */
final class BooleanAndCombiner<T1, T2, R> implements BiFunction {

	public static final BooleanAndCombiner INSTANCE = new BooleanAndCombiner<>();

	BooleanAndCombiner() {
	}

	@Override // zalsavel.BiFunction
	public final Object apply(Object obj, Object obj2) {
		Boolean t1 = (Boolean) obj;
		Boolean t2 = (Boolean) obj2;
		Intrinsics.checkNotNullParameter(t1, "t1");
		Intrinsics.checkNotNullParameter(t2, "t2");
		return Boolean.valueOf(t1.booleanValue() && t2.booleanValue());
	}
}
