/*
 * Immutable, serializable wrapper for a Base64 string. It writes the string as an escaped JSON
 * string and compares instances by the string itself.
 */
package zalsavel;

import java.io.Serializable;

public class Base64Value implements JsonValue, Serializable {

  private static final long serialVersionUID = 0x1L;

  public final String value;

  public Base64Value(String data) {
    if (data == null) {
      throw new IllegalArgumentException("The Base64 value must not be null");
    }
    this.value = data;
  }

  @Override
  public final String toJson() {
    return "\"" + JsonEscaper.escape(value) + "\"";
  }

  @Override
  public String toString() {
    return value;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public boolean equals(Object object) {
    // Any Base64Value, including a subclass, holding an equal string counts as equal, which is
    // consistent with hashCode.
    return object != null
        && object instanceof Base64Value
        && this.toString().equals(object.toString());
  }
}
