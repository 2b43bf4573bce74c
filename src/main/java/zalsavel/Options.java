package zalsavel;

/**
 * Payload of a page whose image url the chapter listing did not give; the url is resolved later.
 */
public final class Options {
}
