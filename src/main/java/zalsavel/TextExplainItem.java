package zalsavel;

/**
 * Explanation row of the old source lists: "text|html", shown with an info icon.
 */
public class TextExplainItem {
    public String text;

    public TextExplainItem(String text) {
        this.text = text;
    }
}
