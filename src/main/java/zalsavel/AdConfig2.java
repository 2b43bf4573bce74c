/*
 * Holds an ad unit's size, type, name, settings and placement rewards as public mutable fields.
 * Both constructors start rewards as an empty list; the no-arg one also supplies a fresh
 * AdSettings and leaves width and height at 0.
 */
package zalsavel;

import java.util.ArrayList;

public final class AdConfig2 {
    public int width;
    public int height;
    public String adType;
    public String name;
    public AdSettings settings;
    public ArrayList<PlacementReward> rewards;
    public PlacementReward defaultReward;

    public AdConfig2(int width, int height, AdSettings settings) {
        rewards = new ArrayList<>();
        this.width = width;
        this.height = height;
        this.settings = settings;
    }

    public AdConfig2() {
        this.rewards = new ArrayList<>();
        this.settings = new AdSettings();
    }
}
