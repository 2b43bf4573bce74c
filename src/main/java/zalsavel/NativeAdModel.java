package zalsavel;

/** Reading break widget showing the native ad of the given ad handler. */
public final class NativeAdModel implements WidgetModel {
    public final ViewerEventHandler adHandler;

    public NativeAdModel(ViewerEventHandler adHandler) {
        this.adHandler = adHandler;
    }
}
