package zalsavel;

/**
 * Binding only checks the holder. The cast throws ClassCastException for any other holder type.
 */
public abstract class SpaceBetweenBlockModel extends HolderItemBase {

    public static final class SpaceBetweenBlockHolder extends ViewHolderBase {
    }

    @Override
    public final void bindHolder(Object holder) {
        ParameterChecks.checkParameterNotNull((SpaceBetweenBlockHolder) holder, "holder");
    }

    @Override
    public final void bind(ViewHolderBase2 holder) {
        ParameterChecks.checkParameterNotNull((SpaceBetweenBlockHolder) holder, "holder");
    }
}
