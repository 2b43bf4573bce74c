package zalsavel;

/**
 * The source a Holder keeps with its start and end times; written from that caller, which names only the type.
 */
interface Source {
}
