/*
 * Checked exception built from a failure context, optionally wrapping a cause.
 */
package zalsavel;

public final class QueryException extends Exception
{
  public QueryException(FailureContext source)
  {
  }

  public QueryException(FailureContext source, Throwable cause)
  {
    super(cause);
  }
}
