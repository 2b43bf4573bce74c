/*
 * Pairs a name with a Boolean value through NamedValue.
 */
package zalsavel;

final class NamedBoolean extends NamedValue<Boolean> {
  NamedBoolean(String name, Boolean value) {
    super(name, value);
  }
}
