package zalsavel;

import android.content.Context;

/**
 * Only forwards the context to Loader and adds no behaviour of its own.
 */
public final class ContextAwareLoader extends Loader {
    public ContextAwareLoader(Context context) {
        super(context);
    }
}
