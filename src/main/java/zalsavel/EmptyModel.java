package zalsavel;

/**
 * Binds no data, so its views show only what the layout defines.
 */
public abstract class EmptyModel extends HolderItemBase {

    @Override
    public final void bind(Object holder) {
        // Nothing to bind.
    }

    @Override
    public final void bindHolder(ModelHolder holder) {
        // Nothing to bind.
    }

    public static final class EmptyHolder extends ViewHolderBase {
    }
}
