package zalsavel;

public final class NativeAdData {
    @JsonKey(name = "icon_url")
    public String iconUrl;

    @JsonKey(name = "app_link")
    public String appLink;

    @JsonKey(name = "context")
    public String context;

    @JsonKey(name = "title_text")
    public String titleText;

    @JsonKey(name = "cta")
    public String callToAction;

    @JsonKey(name = "banner_url")
    public String bannerUrl;
}
