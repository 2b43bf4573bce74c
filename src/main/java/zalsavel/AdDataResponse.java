package zalsavel;

public class AdDataResponse extends AdBase {
    @JsonKey(name = "ad_data")
    public NativeAdData adData;

    /**
     * Returns the inherited rate field unchanged.
     */
    public final float getAspectRatio() {
        return rate;
    }
}
