/*
 * Empty abstract subclass of AbstractSource that adds no members or behaviour.
 */
package zalsavel;

public abstract class AbstractSubSource extends AbstractSource {
}
