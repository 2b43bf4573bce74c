/*
 * ViewNode with a text prop: setting "text" stores it and marks the node updated, and toString
 * shows it after the node name.
 */
package zalsavel;

public class TextNode extends ViewNode {
    String text = null;

    @ViewProp(name = "text")
    public void setText(String value) {
        this.text = value;
        markUpdated();
    }

    @Override
    public final boolean isTextNode() {
        return true;
    }

    @Override
    public String toString() {
        return getNodeName() + " [text: " + this.text + "]";
    }
}
