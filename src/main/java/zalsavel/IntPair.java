/*
 * Mutable pair of ints whose public fields are set by the constructor and may be changed later.
 */
package zalsavel;

public class IntPair {
    public int firstValue;
    public int secondValue;

    public IntPair(int fv, int sv) {
        this.firstValue = fv;
        this.secondValue = sv;
    }
}
