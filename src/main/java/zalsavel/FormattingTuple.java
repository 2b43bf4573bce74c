/*
 * Holds a message together with an argument array and a throwable, and only the message is public.
 */
package zalsavel;

/**
 * Temporary data structure to hold the formatted String.
 */
public final class FormattingTuple {
	/**
	 * NULL is a shared tuple whose message, arguments and throwable are all null.
	 */
	public static FormattingTuple NULL = new FormattingTuple(null);
	private Object[] argArray;
	private Throwable throwable;
	public String message;

	public FormattingTuple(final String message) {
		// Delegates to the three-argument constructor with null arguments and a null throwable.
		this(message, null, null);
	}

	public FormattingTuple(final String messagePattern, final Object[] arguments, final Throwable throwable) {
		message = messagePattern;
		this.throwable = throwable;
		argArray = arguments;
	}
}
