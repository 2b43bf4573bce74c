/*
 * Animatable holder for one immutable int.
 */
package zalsavel;

public class IntHolder3 implements Animatable {
    public final int value;

    public IntHolder3(int value) {
        this.value = value;
    }
}
