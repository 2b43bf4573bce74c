package zalsavel;

/**
 * Receives each page a crawler finds; null means the crawl found nothing.
 */
public interface ResultSink {
    void emit(PageDescriptor page);
}
