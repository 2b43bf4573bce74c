/*
 * Data-free model that BlankViewHolder binds as a placeholder.
 */
package zalsavel;

public final class EmptyModel2 extends ModelBase2 {
    public EmptyModel2() {
        super();
    }
}
