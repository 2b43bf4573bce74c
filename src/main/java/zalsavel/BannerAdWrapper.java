package zalsavel;

public class BannerAdWrapper extends AdBase {
  @JsonKey(name = "ad_data")
  public BannerAdInfo adData;
}
