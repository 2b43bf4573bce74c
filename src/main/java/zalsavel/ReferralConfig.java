package zalsavel;

/**
 * The invite reward of the server's app config ("server-app-config"), as the old invite screen
 * formats it into its texts.
 */
public final class ReferralConfig {
    private ReferralConfig() {
    }

    public static String getReferralReward() {
        return String.valueOf(((ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-app-config", ProfileSettings.class)).currencySettings.rock.inviteFriendReward);
    }
}
