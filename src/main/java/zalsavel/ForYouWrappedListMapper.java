package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Holds only the formatter, not a fragment, because fillCoverImages is static and takes no fragment.
 */
public final class ForYouWrappedListMapper implements Function {
    private final TextFormatter formatter;

    @Override
    public final Object apply(Object o) {
        return BaseForYouFragment.fillCoverImages(formatter, (List) o);
    }

    public ForYouWrappedListMapper(TextFormatter textFormatter) {
        this.formatter = textFormatter;
    }
}
