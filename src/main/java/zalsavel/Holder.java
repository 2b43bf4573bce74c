/*
 * Immutable value that pairs a Source with its startUs and endUs bounds.
 */
package zalsavel;

final class Holder {

    final Source source;
    final long startUs;
    final long endUs;

    Holder(Source source, long startUs, long endUs) {
        this.source = source;
        this.startUs = startUs;
        this.endUs = endUs;
    }

}
