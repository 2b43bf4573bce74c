/*
 * Rx mapper that holds a repository and a flag. Each emitted list is passed with both to
 * DownloadRepositoryImpl.updateAutoDownloadRegistry, and that method's return value becomes the
 * mapped item.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class FlagListFunction implements Function {
    private final DownloadRepositoryImpl repository;
    private final boolean flag;

    public FlagListFunction(DownloadRepositoryImpl repository, boolean isChecked) {
        this.repository = repository;
        flag = isChecked;
    }

    @Override
    public final Object apply(Object result) {
        return DownloadRepositoryImpl.updateAutoDownloadRegistry(this.repository, flag, (List) result);
    }
}
