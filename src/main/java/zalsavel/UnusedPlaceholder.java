/*
 * An empty package-private class that declares no members.
 */
package zalsavel;

final class UnusedPlaceholder {
}
