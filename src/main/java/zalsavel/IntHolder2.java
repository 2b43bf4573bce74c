/*
 * Mutable box for one int, such as the chapter count given to the select-all entry.
 */
package zalsavel;

public final class IntHolder2
{
    public int value;

    public IntHolder2()
    {
        
    }

    public IntHolder2(int value)
    {
        this.value = value;
    }
}
