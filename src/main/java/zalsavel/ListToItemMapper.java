package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Shared function that passes each List to DeleteChapterPresenter.access$4900.
 */
final class ListToItemMapper implements Function {
    public static final ListToItemMapper INSTANCE = new ListToItemMapper();

    public ListToItemMapper() {
    }

    @Override public final Object apply(Object o) {
        return DeleteChapterPresenter.access$4900((List) o);
    }

}
