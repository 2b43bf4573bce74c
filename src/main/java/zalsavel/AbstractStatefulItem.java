/*
 * Abstract base that combines BasePattern behavior with the StatefulItem interface and adds no
 * members.
 */
package zalsavel;

public abstract class AbstractStatefulItem extends BasePattern implements StatefulItem
{
}
