package zalsavel;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * Binding only checks the holder. The cast throws ClassCastException unless it is a SimpleHolder.
 */
public abstract class SimpleModel extends EpoxyModelWithHolder {

    public static final class SimpleHolder extends ViewHolderBase {
    }

    @Override
    public final void bindHolder(Object holder) {
        ParameterChecks.checkParameterNotNull((SimpleHolder) holder, "holder");
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        ParameterChecks.checkParameterNotNull((SimpleHolder) holder, "holder");
    }
}
