package zalsavel;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * Binding only checks the holder. The cast throws ClassCastException for any other holder type.
 */
public abstract class SpaceBetweenBlockModel extends EpoxyModelWithHolder {

    public static final class SpaceBetweenBlockHolder extends ViewHolderBase {
    }

    @Override
    public final void bindHolder(Object holder) {
        ParameterChecks.checkParameterNotNull((SpaceBetweenBlockHolder) holder, "holder");
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        ParameterChecks.checkParameterNotNull((SpaceBetweenBlockHolder) holder, "holder");
    }
}
