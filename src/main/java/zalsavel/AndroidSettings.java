package zalsavel;

/**
 * The settings part of a backup that only this platform has: back-button, download, data and
 * volume-key options.
 */
public final class AndroidSettings {
    public boolean doubleBackToExit;
    public boolean downloadWifiOnly;
    public boolean downloadWifiMaximum;
    public boolean systemDataReduction;
    public boolean volumeNavigation;
    public boolean reverseVolumeButton;
}
