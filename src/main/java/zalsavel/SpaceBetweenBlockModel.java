/*
 * Abstract Epoxy model for a spacer row; its holder adds nothing to ViewHolderBase and binding
 * only rejects a null holder.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class SpaceBetweenBlockModel extends EpoxyModelWithHolder<SpaceBetweenBlockModel.SpaceBetweenBlockHolder> {

    public static final class SpaceBetweenBlockHolder extends ViewHolderBase {
    }

    @Override
    public void bind(SpaceBetweenBlockHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }
}
