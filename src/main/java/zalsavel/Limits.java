/*
 * Holds one public boxed Integer constant named VERSION_CODE.
 */
package zalsavel;

public final class Limits {
    public static final Integer VERSION_CODE = 99900;
}
