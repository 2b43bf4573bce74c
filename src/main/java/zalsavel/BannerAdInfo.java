package zalsavel;

public final class BannerAdInfo {

  @JsonKey(name = "banner_url")
  public String bannerUrl;

  @JsonKey(name = "app_link")
  public String appLink;
}
