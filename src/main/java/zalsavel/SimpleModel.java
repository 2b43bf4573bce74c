package zalsavel;

/**
 * Binding only checks the holder. The cast throws ClassCastException unless it is a SimpleHolder.
 */
public abstract class SimpleModel extends HolderItemBase {

    public static final class SimpleHolder extends ViewHolderBase {
    }

    @Override
    public final void bindHolder(Object holder) {
        ParameterChecks.checkParameterNotNull((SimpleHolder) holder, "holder");
    }

    @Override
    public final void bind(ViewHolderBase2 holder) {
        ParameterChecks.checkParameterNotNull((SimpleHolder) holder, "holder");
    }
}
