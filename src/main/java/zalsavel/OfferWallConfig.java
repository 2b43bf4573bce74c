package zalsavel;

import java.util.List;

/** The offer wall placement of the server ads config ("server-ads-config"). */
public class OfferWallConfig {

    public List<AppConfig2> placements;

    public int fillUpSize;

    public List<String> adsBlacklistNetworks;
}
