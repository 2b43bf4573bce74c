/*
 * Stateless base class that the shown EmptyVariant classes extend without additions.
 */
package zalsavel;

public class BaseVariant {
    public BaseVariant() {
    }
}
