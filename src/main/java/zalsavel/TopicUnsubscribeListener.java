package zalsavel;

/**
 * Logs at warn level, with the task's value, once unsubscribing from this topic completes.
 */
final class TopicUnsubscribeListener implements adG {
    private final String topic;

    public TopicUnsubscribeListener(final String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(final adL task) {
        PushTopics.logger.warn("unsubscribeFromTopic  %s  success  %s", this.topic, task.ˊ());
    }
}
