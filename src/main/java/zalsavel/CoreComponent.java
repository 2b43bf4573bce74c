/*
 * Exposes preferences plus four RecordMarker-typed services to consumers of a component.
 */
package zalsavel;

public interface CoreComponent {

    AppPrefs getPrefs();
    RecordMarkerD getNetworkClient();
    RecordMarkerM getStatsTracker();
    RecordMarkerE getAnalytics();
    RecordMarkerL getImageLoader();

}
