/*
 * Model wrapping a non-null AdSource, which ReadingBreakViewHolder asks for an ad slot.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class HandlerModel extends ModelBase2 {
    public final AdSource handler;

    public HandlerModel(AdSource handler) {
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.handler = handler;
    }
}
