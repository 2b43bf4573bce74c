/*
 * Abstract Epoxy model with an empty ViewHolderBase holder; its final bind only throws on a null
 * holder.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleModel extends EpoxyModelWithHolder<SimpleModel.SimpleHolder> {

    public static final class SimpleHolder extends ViewHolderBase {
    }

    @Override
    public final void bind(SimpleHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }
}
