/*
 * Rx mapper that passes each emitted list, together with the captured boolean, to
 * DownloadRepositoryImpl.applyFlagToList and emits that method's result.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class FlagFunction implements Function {
    private final boolean flag;

    public FlagFunction(boolean checkAutoDelete) {
        flag = checkAutoDelete;
    }

    @Override
    public final Object apply(Object result) {
        return DownloadRepositoryImpl.applyFlagToList(flag, (List) result);
    }
}
