/*
 * The three actions a landing row reports to its LandingActionListener.
 */
package zalsavel;

public enum LandingAction {
    ADS,
    DOWNLOADS,
    SYNC
}
