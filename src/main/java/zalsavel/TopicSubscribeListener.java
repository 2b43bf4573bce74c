/*
 * Firebase completion listener that logs, at warn level through PushTopics.logger, its topic and
 * whether the subscribe task succeeded.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class TopicSubscribeListener implements OnCompleteListener {
    private final String topic;

    public TopicSubscribeListener(final String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(final Task task) {
        PushTopics.logger.warn("verifyTopics %s  success  %s", this.topic, task.isSuccessful());
    }
}
