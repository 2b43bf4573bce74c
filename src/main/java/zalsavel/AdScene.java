package zalsavel;

/** Where a rock reward is shown; each scene has its own switch for the ad in the reward popup. */
public enum AdScene {
    GENERIC,
    INVITATION,
    SIGNUP
}
