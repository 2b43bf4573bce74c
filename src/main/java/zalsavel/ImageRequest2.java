/*
 * BaseRequest subclass. One constructor copies the id, decode options, caller context, option,
 * prefetch and low-priority flags and listener out of a ProducerContext2, and the other passes
 * them straight to BaseRequest.
 */
package zalsavel;

import com.bumptech.glide.request.RequestListener;

public final class ImageRequest2 extends BaseRequest
{
    public ImageRequest2(final RequestConfig requestConfig, final ProducerContext2 producerContext) {
        this(requestConfig, producerContext.getId(), producerContext.getDecodeOptions(), producerContext.getCallerContext(), producerContext.getOption(), producerContext.isPrefetch(), producerContext.isLowPriority(), producerContext.getListener());
    }
    
    public ImageRequest2(final RequestConfig requestConfig, final String s, final DecodeOptions decodeOptions, final Object o, final RequestConfig.Option option, final boolean b, final boolean b2, final RequestListener requestListener) {
        super(requestConfig, s, decodeOptions, o, option, b, b2, requestListener);
    }
}
