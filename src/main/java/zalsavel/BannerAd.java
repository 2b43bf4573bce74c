package zalsavel;

public class BannerAd extends AdBase {
    @JsonKey(name = "ad_data")
    public BannerAdData adData;
}
