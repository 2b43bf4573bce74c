package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Holds only the formatter, like ForYouWrappedListMapper; fillBannerImages receives a List here, not a map.
 */
public final class ForYouWrappedMapper implements Function {
    private final TextFormatter formatter;

    @Override
    public final Object apply(Object o) {
        return BaseForYouFragment.fillBannerImages(this.formatter, (List) o);
    }

    public ForYouWrappedMapper(TextFormatter textFormatter) {
        this.formatter = textFormatter;
    }
}
