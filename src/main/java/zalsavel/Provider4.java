/*
 * Supplies an Apollo ResponseFieldMarshaller through a single provide() call.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseFieldMarshaller;

public interface Provider4 {

  ResponseFieldMarshaller provide();
}
