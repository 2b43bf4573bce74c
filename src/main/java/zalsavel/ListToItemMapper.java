package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Shared function that passes each List to DeleteChapterPresenter.toChapterListResponse.
 */
final class ListToItemMapper implements Function {
    /**
     * Stateless, so this single instance serves every Rx map step that needs the list-to-response
     * conversion.
     */
    public static final ListToItemMapper INSTANCE = new ListToItemMapper();

    public ListToItemMapper() {
    }

    @Override public final Object apply(Object o) {
        return DeleteChapterPresenter.toChapterListResponse((List) o);
    }

}
