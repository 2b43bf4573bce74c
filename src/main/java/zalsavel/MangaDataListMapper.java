/*
 * A stateless mapper, shared through INSTANCE, that converts each emitted List through the static
 * sourceListToArray.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import io.reactivex.functions.Function;
import java.util.List;

// Maps the incoming list through NativeMangaDataManagerBridge
public final class MangaDataListMapper implements Function {
    public static final MangaDataListMapper INSTANCE = new MangaDataListMapper();

    /**
     * Declares Exception, so failures inside sourceListToArray become stream errors.
     */
    @Override
    public final Object apply(Object throwable) throws Exception {
        return NativeMangaDataManagerBridge.sourceListToArray((List) throwable);
    }
}
