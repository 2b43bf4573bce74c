/*
 * Stateless RxJava function that maps each emitted List through
 * DownloadEditPresenter.buildEditItemList, so the shared INSTANCE can serve every stream.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class ListMapper2 implements Function {
    public static final ListMapper2 INSTANCE = new ListMapper2();

    public ListMapper2() {
    }

    @Override
    public final Object apply(Object obj) {
        return DownloadEditPresenter.buildEditItemList((List) obj);
    }
}
