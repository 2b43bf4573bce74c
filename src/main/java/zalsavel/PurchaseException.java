/*
 * Checked exception type for purchase failures, with an optional message.
 */
package zalsavel;

public final class PurchaseException extends Exception
{
	private static final long serialVersionUID = 1L;
	public PurchaseException()
	{
	}

	public PurchaseException(String s)
	{
		super(s);
	}
}
