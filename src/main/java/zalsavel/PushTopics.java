/*
 * Brings the Firebase Cloud Messaging topic subscriptions in line with a computed list. The list
 * holds two fixed topics, premium when the version or user is premium, the cleaned app country,
 * and the space-free topics from the server config. The list last applied is kept in the
 * PushMessagingPref preferences, and an unchanged list stops the method early. Otherwise the
 * stored list is overwritten, every stored topic matching TOPIC_PATTERN is unsubscribed, and every
 * new topic is subscribed, with results logged by the listener classes.
 */
package zalsavel;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class PushTopics {

    /**
     * Accepted topic form: one to 900 letters, digits or the characters - _ . ~ %.
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    static final Logger logger;

    static {
        logger = Logger.createLogger().tag("PushMessagingPref").reset();
    }

    public static void verifyTopics() {
        logger.debug("call verifyTopics", new Object[0]);
        final List<String> list = new ArrayList<>();
        list.add("android402");
        list.add("offline");
        Workspace.getInstance();
        if (!Workspace.isPremiumVersion()) {
            Workspace.getInstance();
            if (Workspace.isPremiumUser()) {
                list.add("premium");
            }
        } else {
            list.add("premium");
        }
        final String country = AppComponentHolder.instance.appInjector.getAppPrefs().getString("app-country");
        if (!(country == null || "".equals(country))) {
            // Removes every character outside the allowed set, so "en US" becomes "enUS"; a
            // country made only of such characters gives an empty topic.
            list.add(country.replaceAll("[^a-zA-Z0-9-_.~%]{1,900}", ""));
        }
        final TopicsHolder pushConfig = ((ConfigSet) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-addons-misc", ConfigSet.class)).pushConfig;
        if (pushConfig != null) {
            final List<String> topics = pushConfig.topics;
            if (!(topics == null || topics.isEmpty())) {
                for (final String s : topics) {
                    // Server topics that are null or contain a space are skipped.
                    if (s != null && !s.contains(" ")) {
                        list.add(s);
                    }
                }
            }
        }
        final Set<String> set = AppComponentHolder.instance.appComponent.getContext().getSharedPreferences("PushMessagingPref", Context.MODE_PRIVATE).getStringSet("list-topics-in-used", new HashSet<String>());
        final List<String> list2 = new ArrayList<>(set);
        // Equal sizes plus containment count as unchanged, and order is ignored.
        if (list2.size() == list.size() && list2.containsAll(list)) {
            return;
        }
        // The new set is saved before the Firebase calls start; apply() writes it asynchronously.
        AppComponentHolder.instance.appComponent.getContext().getSharedPreferences("PushMessagingPref", Context.MODE_PRIVATE).edit().putStringSet("list-topics-in-used", new HashSet<>(list)).apply();
        for (final String s2 : list2) {
            // Only stored topics are checked against TOPIC_PATTERN; the new topics below are
            // subscribed without that check.
            if (s2 != null && PushTopics.TOPIC_PATTERN.matcher(s2).matches()) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(s2).addOnCompleteListener(new TopicUnsubscribeListener(s2));
            }
        }
        for (final String s3 : list) {
            FirebaseMessaging.getInstance().subscribeToTopic(s3).addOnCompleteListener(new TopicSubscribeListener(s3));
        }
    }
}
