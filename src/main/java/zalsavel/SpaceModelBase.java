/*
 * Base for spacer models whose two bind overloads only check that the holder is a non-null
 * SpaceHolder and bind nothing; SpaceHolder adds nothing to ViewHolderBase.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class SpaceModelBase extends EpoxyModelWithHolder {
    @Override
    public final void bind(Object obj) {
        Intrinsics.checkParameterIsNotNull((SpaceHolder) obj, "holder");
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        Intrinsics.checkParameterIsNotNull((SpaceHolder) holder, "holder");
    }

    public static final class SpaceHolder extends ViewHolderBase {
    }
}
