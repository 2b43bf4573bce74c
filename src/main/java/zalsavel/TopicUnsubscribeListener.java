/*
 * Firebase completion listener that logs, at warn level through PushTopics.logger, its topic and
 * whether the unsubscribe task succeeded.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class TopicUnsubscribeListener implements OnCompleteListener {
    private final String topic;

    public TopicUnsubscribeListener(final String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(final Task task) {
        PushTopics.logger.warn("unsubscribeFromTopic  %s  success  %s", this.topic, task.isSuccessful());
    }
}
