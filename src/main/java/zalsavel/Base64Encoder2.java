/*
 * Turns a non-negative long into a positional base-64 numeral using the standard Base64 alphabet,
 * most significant digit first and without padding. encode passes the number through a decimal
 * split and rebuild, then toBase64Digits produces the digit values, which are looked up in the
 * alphabet table.
 */
package zalsavel;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class Base64Encoder2 {

    /**
     * Index 0 to 63 maps to a one-character digit, and every index toBase64Digits can produce is
     * present, since each digit is a remainder mod 64.
     */
    private static final SparseArray<String> ALPHABET = new SparseArray<>();

    static {
        ALPHABET.put(0, "A");
        ALPHABET.put(1, "B");
        ALPHABET.put(2, "C");
        ALPHABET.put(3, "D");
        ALPHABET.put(4, "E");
        ALPHABET.put(5, "F");
        ALPHABET.put(6, "G");
        ALPHABET.put(7, "H");
        ALPHABET.put(8, "I");
        ALPHABET.put(9, "J");
        ALPHABET.put(10, "K");
        ALPHABET.put(11, "L");
        ALPHABET.put(12, "M");
        ALPHABET.put(13, "N");
        ALPHABET.put(14, "O");
        ALPHABET.put(15, "P");
        ALPHABET.put(16, "Q");
        ALPHABET.put(17, "R");
        ALPHABET.put(18, "S");
        ALPHABET.put(19, "T");
        ALPHABET.put(20, "U");
        ALPHABET.put(21, "V");
        ALPHABET.put(22, "W");
        ALPHABET.put(23, "X");
        ALPHABET.put(24, "Y");
        ALPHABET.put(25, "Z");
        ALPHABET.put(26, "a");
        ALPHABET.put(27, "b");
        ALPHABET.put(28, "c");
        ALPHABET.put(29, "d");
        ALPHABET.put(30, "e");
        ALPHABET.put(31, "f");
        ALPHABET.put(32, "g");
        ALPHABET.put(33, "h");
        ALPHABET.put(34, "i");
        ALPHABET.put(35, "j");
        ALPHABET.put(36, "k");
        ALPHABET.put(37, "l");
        ALPHABET.put(38, "m");
        ALPHABET.put(39, "n");
        ALPHABET.put(40, "o");
        ALPHABET.put(41, "p");
        ALPHABET.put(42, "q");
        ALPHABET.put(43, "r");
        ALPHABET.put(44, "s");
        ALPHABET.put(45, "t");
        ALPHABET.put(46, "u");
        ALPHABET.put(47, "v");
        ALPHABET.put(48, "w");
        ALPHABET.put(49, "x");
        ALPHABET.put(50, "y");
        ALPHABET.put(51, "z");
        ALPHABET.put(52, "0");
        ALPHABET.put(53, "1");
        ALPHABET.put(54, "2");
        ALPHABET.put(55, "3");
        ALPHABET.put(56, "4");
        ALPHABET.put(57, "5");
        ALPHABET.put(58, "6");
        ALPHABET.put(59, "7");
        ALPHABET.put(60, "8");
        ALPHABET.put(61, "9");
        ALPHABET.put(62, "+");
        ALPHABET.put(63, "/");
    }

    public static String encode(long number) {
        List<Long> digits = new ArrayList<>();

        // Zero and negative inputs skip this loop, leave n at 0 and end as an empty string.
        while (number > 0) {
            digits.add(0, number % 10L);
            number /= 10L;
        }

        // Rebuilding from the digit list gives back the original value for any positive input, so
        // the base-64 step sees the number unchanged.
        long n = 0;
        for (long number1 : digits) {
            n *= 10L;
            n += number1;
        }

        // Example: 100 gives base-64 digits [1, 36], which look up as B and k, so the result is
        // Bk.
        List<Integer> base64Digits = toBase64Digits(n);
        StringBuilder result = new StringBuilder();
        Iterator<Integer> iterator = base64Digits.iterator();
        while (iterator.hasNext()) {
            int digit = iterator.next();
            result.append(ALPHABET.get(digit));
        }

        return result.toString();
    }

    /**
     * Repeats mod 64 and divide by 64, inserting at the front so the list ends most significant
     * first; returns an empty list for zero or less.
     */
    private static List<Integer> toBase64Digits(long number) {
        List<Integer> arr = new ArrayList<>();

        while (number > 0) {
            arr.add(0, (int) (number % 64L));
            number /= 64L;
        }

        return arr;
    }
}
