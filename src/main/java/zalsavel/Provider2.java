/*
 * Single-method contract that returns a DevConfigHolder from getMetadata.
 */
package zalsavel;

public interface Provider2 {
    DevConfigHolder getMetadata();
}
