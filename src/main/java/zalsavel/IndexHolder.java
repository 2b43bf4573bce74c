/*
 * Lets callers set an integer index on an object and read it back.
 */
package zalsavel;

public interface IndexHolder
{
 public void setIndex(int paramInt);
 public int getIndex();
}
