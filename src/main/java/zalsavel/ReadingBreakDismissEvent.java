package zalsavel;

/**
 * EventBus event: the reading-break browser was dismissed.
 */
public final class ReadingBreakDismissEvent {
}
