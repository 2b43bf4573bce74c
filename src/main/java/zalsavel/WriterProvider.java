/*
 * Supplies a Writer, an input field marshaller, through getWriter().
 */
package zalsavel;

public interface WriterProvider {
  Writer getWriter();
}
