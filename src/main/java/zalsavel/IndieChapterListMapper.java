/*
 * A stateless RxJava mapper, shared through INSTANCE, that turns each emitted List into whatever
 * the static convertChapterUrlList returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieChapterBridge;

import io.reactivex.functions.Function;
import java.util.List;

// Maps the incoming list through NativeIndieChapterBridge
public final class IndieChapterListMapper implements Function {
    public static final IndieChapterListMapper INSTANCE = new IndieChapterListMapper();

    @Override
    public final Object apply(Object throwable) {
        // The raw List is cast without checking its element type.
        return NativeIndieChapterBridge.convertChapterUrlList((List) throwable);
    }
}
