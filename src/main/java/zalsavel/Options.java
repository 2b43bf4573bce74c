package zalsavel;

/**
 * Failure of a page whose image url the chapter listing did not give; a page descriptor carrying
 * one is failed by the download task runner.
 */
public final class Options extends Exception {
}
