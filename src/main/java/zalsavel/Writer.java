/*
 * Apollo InputFieldMarshaller that writes input fields to an InputFieldWriter, possibly throwing
 * IOException.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;

public interface Writer extends InputFieldMarshaller {
  void marshal(final InputFieldWriter writer) throws IOException;
}
