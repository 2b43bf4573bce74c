package zalsavel;

import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;

public interface Writer {
  /**
   * Emits content through the given writer; I/O failures propagate to the caller.
   */
  void write(final InputFieldWriter writer) throws IOException;
}
