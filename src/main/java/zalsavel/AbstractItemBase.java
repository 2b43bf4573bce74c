/*
 * Abstract subtype of BindableItem that adds no members or behavior of its own.
 */
package zalsavel;

public abstract class AbstractItemBase extends BindableItem {

}
