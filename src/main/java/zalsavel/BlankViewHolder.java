/*
 * Placeholder holder for EmptyModel2: bindModel only rejects a null model, and unbind has nothing
 * to undo.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class BlankViewHolder extends BaseViewHolder2<EmptyModel2> {
    @Override
    public void bindModel(EmptyModel2 model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
    }

    @Override
    public void unbind() {
    }
}
