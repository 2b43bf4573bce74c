/*
 * Immutable pair of a change amount and the resulting total, both set only at construction.
 */
package com.zalsavel.mangarock.android.lib.parse;

public class RockChange {
    public final int amount;
    public final int newTotal;

    public RockChange(int amount, int newTotal) {
        this.amount = amount;
        this.newTotal = newTotal;
    }
}
