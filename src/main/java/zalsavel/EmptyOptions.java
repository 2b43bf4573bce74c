/*
 * FsEvent implementation that carries no fields or data of its own.
 */
package zalsavel;

public final class EmptyOptions implements FsEvent {
}
