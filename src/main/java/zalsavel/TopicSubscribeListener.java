package zalsavel;

/**
 * Logs at warn level, with the task's value, once subscribing to this topic completes.
 */
final class TopicSubscribeListener implements adG {
    private final String topic;

    public TopicSubscribeListener(final String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(final adL task) {
        PushTopics.logger.warn("verifyTopics %s  success  %s", this.topic, task.ˊ());
    }
}
