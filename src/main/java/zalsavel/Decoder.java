/*
 * Single-method interface that turns a Lottie drawable and layer into drawable content.
 */
package zalsavel;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface Decoder {
    Content decode(LottieDrawable request, BaseLayer options);
}
