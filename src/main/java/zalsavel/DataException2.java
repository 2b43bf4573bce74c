/*
 * Checked exception with an optional message; both constructors simply delegate to Exception.
 */
package zalsavel;

public final class DataException2 extends Exception {
    private static final long serialVersionUID = 1L;

    public DataException2() {
        super();
    }

    public DataException2(String message) {
        super(message);
    }

}
