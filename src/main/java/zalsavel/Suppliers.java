/*
 * Makes Supplier instances: one returning a captured value, plus two shared ones that return TRUE
 * and FALSE.
 */
package zalsavel;

public final class Suppliers {
  /**
   * Each call creates a new supplier that returns the same captured reference on every get,
   * including null.
   */
  public static <T> Supplier<T> constant(final T value) {
    Supplier supplier = new Supplier() {
      @Override
      public final T get() {
        return value;
      }
    };
    return supplier;
  }

  public static final Supplier<Boolean> TRUE_SUPPLIER = new Supplier() {
    @Override
    public final Boolean get() {
      return Boolean.TRUE;
    }
  };

  public static final Supplier<Boolean> FALSE_SUPPLIER = new Supplier() {
    @Override
    public final Boolean get() {
      return Boolean.FALSE;
    }
  };
}
