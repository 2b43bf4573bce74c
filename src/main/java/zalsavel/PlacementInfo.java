/*
 * Pairs a placement id with its name. For id 3 named Home, toString gives "placement name: Home,
 * placement id: 3".
 */
package zalsavel;

public final class PlacementInfo {
    public int placementId;
    public String placementName;

    public PlacementInfo(int placementId, String placementName) {
        this.placementId = placementId;
        this.placementName = placementName;
    }

    @Override
    public final String toString() {
        return "placement name: " + this.placementName + ", placement id: " + this.placementId;
    }
}
