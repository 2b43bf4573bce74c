/*
 * Immutable holder for one string, set once in the constructor.
 */
package zalsavel;

public class TextHolder
{

    public final String text;

    public TextHolder(String text)
    {
        this.text = text;
    }
}
