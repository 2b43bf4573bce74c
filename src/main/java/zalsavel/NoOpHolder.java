/*
 * Empty final class with no members or behaviour.
 */
package zalsavel;

public final class NoOpHolder {
}
