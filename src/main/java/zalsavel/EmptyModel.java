/*
 * Base Epoxy model whose holder only keeps the bound view, so binding leaves the layout as
 * inflated.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class EmptyModel extends EpoxyModelWithHolder<EmptyModel.EmptyHolder> {

    @Override
    public final void bind(EmptyHolder holder) {
        // Nothing to bind.
    }

    public static final class EmptyHolder extends ViewHolderBase {
    }
}
