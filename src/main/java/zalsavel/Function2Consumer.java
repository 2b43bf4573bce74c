package zalsavel;

import io.reactivex.functions.BiConsumer;
import kotlin.jvm.functions.Function2;

/**
 * Passes both arguments of accept unchanged to the wrapped function's invoke.
 */
public final class Function2Consumer implements BiConsumer {
    private final Function2 function;

    public Function2Consumer(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        this.function.invoke(first, second);
    }
}
