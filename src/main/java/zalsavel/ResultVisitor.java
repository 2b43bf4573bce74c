package zalsavel;

import com.apollographql.apollo.api.ResponseField;

/**
 * Visits a value together with the {@link ResultField} it belongs to.
 */
public interface ResultVisitor<R> {
  /**
   * Accept a value and its corresponding {@link ResultField}
   *
   * @param fieldValue the value to accept
   * @param field the field the value belongs to
   * @param <T> return type parameter
   * @return arbitrary return value
   */
  <T> T accept(R fieldValue, ResponseField field);
}
