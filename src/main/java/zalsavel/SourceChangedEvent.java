package zalsavel;

/** Posted on the event bus when the user switches the catalog's source; the Discover pages reload. */
public final class SourceChangedEvent {
}
