// Stand-in for ironSource: the banner size the app asks for; no banner is ever served (no network).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
