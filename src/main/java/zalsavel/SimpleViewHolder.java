/*
 * A holder for the base viewer binding that keeps the default root-view border and has no inner
 * view.
 */
package zalsavel;

public final class SimpleViewHolder extends BindingViewHolder<ViewerBaseBinding> {
    public SimpleViewHolder(ViewerBaseBinding viewerBaseBinding) {
        super(viewerBaseBinding);
    }
}
