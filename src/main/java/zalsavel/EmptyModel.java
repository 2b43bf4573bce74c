package zalsavel;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * Binds no data, so its views show only what the layout defines.
 */
public abstract class EmptyModel extends EpoxyModelWithHolder {

    @Override
    public final void bind(Object holder) {
        // Nothing to bind.
    }

    @Override
    public final void bindHolder(EpoxyHolder holder) {
        // Nothing to bind.
    }

    public static final class EmptyHolder extends ViewHolderBase {
    }
}
