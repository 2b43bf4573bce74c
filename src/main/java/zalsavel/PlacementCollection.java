/*
 * Holds a list of placements and a default one. findPlacement scans the list in order and returns
 * the first entry whose name equals the request, or null when none matches.
 */
package zalsavel;

import java.util.ArrayList;

public final class PlacementCollection {
    public ArrayList<PlacementInfo> placements = new ArrayList<>();

    public PlacementInfo defaultPlacement;

    public final PlacementInfo findPlacement(String requested) {
        for (PlacementInfo placement : placements) {
            if (placement.placementName.equals(requested)) {
                return placement;
            }
        }
        return null;
    }
}
